/*
 * Drives a UmlInteraction implementation chosen at startup. newInstance finds its UmlElement[]
 * constructor. run turns each model line into the element class that ELEMENT_TYPES maps its _type
 * to, builds the implementation once from all of them, then passes every later line through
 * answer. answer turns user errors and malformed queries into reply lines, and query dispatches on
 * the first word and formats each result.
 */
package com.caldazo.uml1.interact;

import com.caldazo.uml1.interact.common.AttributeQueryType;
import com.caldazo.uml1.interact.common.OperationQueryType;
import com.caldazo.uml1.interact.exceptions.user.UserProcessException;
import com.caldazo.uml1.interact.format.UmlInteraction;
import com.caldazo.uml1.models.common.Visibility;
import com.caldazo.uml1.models.elements.UmlAssociation;
import com.caldazo.uml1.models.elements.UmlAssociationEnd;
import com.caldazo.uml1.models.elements.UmlAttribute;
import com.caldazo.uml1.models.elements.UmlClass;
import com.caldazo.uml1.models.elements.UmlElement;
import com.caldazo.uml1.models.elements.UmlGeneralization;
import com.caldazo.uml1.models.elements.UmlInterface;
import com.caldazo.uml1.models.elements.UmlInterfaceRealization;
import com.caldazo.uml1.models.elements.UmlOperation;
import com.caldazo.uml1.models.elements.UmlParameter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the model from standard input, one JSON element a line up to END_OF_MODEL, creates the
 * interaction from the elements in input order, then answers one query a line on standard output.
 */
public class AppRunner {
    /**
     * Keys are the _type strings of model lines, and values are the classes Gson fills; run drops
     * a line whose _type is not a key.
     */
    private static final Map<String, Class<? extends UmlElement>> ELEMENT_TYPES = new HashMap<>();

    static {
        ELEMENT_TYPES.put("UMLClass", UmlClass.class);
        ELEMENT_TYPES.put("UMLInterface", UmlInterface.class);
        ELEMENT_TYPES.put("UMLAttribute", UmlAttribute.class);
        ELEMENT_TYPES.put("UMLOperation", UmlOperation.class);
        ELEMENT_TYPES.put("UMLParameter", UmlParameter.class);
        ELEMENT_TYPES.put("UMLAssociation", UmlAssociation.class);
        ELEMENT_TYPES.put("UMLAssociationEnd", UmlAssociationEnd.class);
        ELEMENT_TYPES.put("UMLGeneralization", UmlGeneralization.class);
        ELEMENT_TYPES.put("UMLInterfaceRealization", UmlInterfaceRealization.class);
    }

    /**
     * run calls this constructor once, after the whole model has been read.
     */
    private final Constructor<? extends UmlInteraction> constructor;
    private final Gson gson = new Gson();

    private AppRunner(Constructor<? extends UmlInteraction> constructor) {
        this.constructor = constructor;
    }

    public static AppRunner newInstance(Class<? extends UmlInteraction> implementation)
            throws NoSuchMethodException {
        // getConstructor finds only a public constructor whose single parameter is UmlElement[];
        // without one, this throws NoSuchMethodException before any input is read.
        return new AppRunner(implementation.getConstructor(UmlElement[].class));
    }

    /**
     * Needs no arguments. Lines of an element type that no class stands for are skipped.
     */
    public void run(String[] args) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        try {
            List<UmlElement> elements = new ArrayList<>();
            String line;
            // Model reading stops at the first END_OF_MODEL line or at end of input; with no
            // marker, the query loop gets null at once and prints nothing.
            while ((line = reader.readLine()) != null && !line.equals("END_OF_MODEL")) {
                // A line that is not a JSON object, or one without _type, throws an unchecked
                // exception that leaves run.
                JsonObject object = JsonParser.parseString(line).getAsJsonObject();
                Class<? extends UmlElement> type = ELEMENT_TYPES.get(object.get("_type").getAsString());
                if (type != null) {
                    // Gson fills fields by name or @SerializedName; JSON keys with no matching
                    // field, _type among them, are ignored.
                    elements.add(gson.fromJson(object, type));
                }
            }
            // The cast to Object passes the array as the one constructor argument instead of
            // spreading it as varargs. new UmlElement[0] gives the array the exact runtime type
            // the constructor declares, and input order is kept.
            UmlInteraction interaction = constructor.newInstance((Object) elements.toArray(new UmlElement[0]));
            // Each query line prints one line: a blank line splits to {""}, fails in word at index
            // 1, and prints the invalid-query reply.
            while ((line = reader.readLine()) != null) {
                System.out.println(answer(interaction, line.split(" ")));
            }
        } catch (IOException | ReflectiveOperationException e) {
            // Read errors and reflective failures, including an exception thrown inside the
            // implementation's constructor, end the run unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * IllegalArgumentException covers an unknown first word, a missing word, and an unknown mode
     * name from valueOf, e.g. "CLASS_OPERATION_COUNT A PARAM FOO". A UserProcessException prints
     * its own message, and the next query is still read.
     */
    private static String answer(UmlInteraction interaction, String[] words) {
        try {
            return query(interaction, words);
        } catch (UserProcessException e) {
            return e.getMessage();
        } catch (IllegalArgumentException e) {
            return "Failed, invalid query.";
        }
    }

    private static String query(UmlInteraction interaction, String[] words) throws UserProcessException {
        // CLASS_COUNT is tested before the class name is read because it takes none; any words
        // after it are ignored.
        if (words[0].equals("CLASS_COUNT")) {
            return String.format("Ok, class count is %d.", interaction.getClassCount());
        }
        // Every other command needs a class name, so a one-word line such as "FOO" already fails
        // here as an invalid query.
        String className = word(words, 1);
        switch (words[0]) {
            case "CLASS_OPERATION_COUNT": {
                // Every word from index 2 on is a mode: "CLASS_OPERATION_COUNT A NON_PARAM RETURN"
                // gives two modes, and a bare "CLASS_OPERATION_COUNT A" gives an empty array.
                OperationQueryType[] modes = new OperationQueryType[words.length - 2];
                for (int i = 0; i < modes.length; i++) {
                    modes[i] = OperationQueryType.valueOf(words[i + 2]);
                }
                // An empty mode array goes to the one-argument overload, so the implementation
                // never receives zero modes.
                return String.format("Ok, operation count of class \"%s\" is %d.", className, modes.length == 0
                        ? interaction.getClassOperationCount(className)
                        : interaction.getClassOperationCount(className, modes));
            }
            case "CLASS_ATTRIBUTE_COUNT":
                return String.format("Ok, attribute count of class \"%s\" is %d.", className, words.length == 2
                        ? interaction.getClassAttributeCount(className)
                        : interaction.getClassAttributeCount(className, AttributeQueryType.valueOf(words[2])));
            case "CLASS_ASSOCIATION_COUNT":
                return String.format("Ok, association count of class \"%s\" is %d.", className,
                        interaction.getClassAssociationCount(className));
            case "CLASS_ASSOCIATED_CLASS_LIST":
                return String.format("Ok, associated classes of class \"%s\" are %s.", className,
                        interaction.getClassAssociatedClassList(className));
            case "CLASS_OPERATION_VISIBILITY": {
                Map<Visibility, Integer> counts = interaction.getClassOperationVisibility(className, word(words, 2));
                List<String> parts = new ArrayList<>();
                // Iterating Visibility.values() fixes the printed order, e.g. "PUBLIC 1, PROTECTED
                // 0, PRIVATE 1, PACKAGE 0", whatever order the map keeps; a constant absent from
                // the map prints as null.
                for (Visibility visibility : Visibility.values()) {
                    parts.add(visibility + " " + counts.get(visibility));
                }
                return String.format("Ok, operation visibility of \"%s\" in class \"%s\" is %s.", words[2],
                        className, String.join(", ", parts));
            }
            case "CLASS_ATTRIBUTE_VISIBILITY":
                // Arguments are evaluated left to right, so word(words, 2) rejects a missing
                // attribute name before words[2] is indexed for the interaction call.
                return String.format("Ok, visibility of attribute \"%s\" in class \"%s\" is %s.", word(words, 2),
                        className, interaction.getClassAttributeVisibility(className, words[2]));
            case "CLASS_ATTRIBUTE_TYPE":
                return String.format("Ok, type of attribute \"%s\" in class \"%s\" is %s.", word(words, 2),
                        className, interaction.getClassAttributeType(className, words[2]));
            case "CLASS_OPERATION_PARAM_TYPE":
                return String.format("Ok, parameter types of \"%s\" in class \"%s\" are %s.", word(words, 2),
                        className, interaction.getClassOperationParamType(className, words[2]));
            case "TOP_PARENT_CLASS":
                return String.format("Ok, top parent class of class \"%s\" is %s.", className,
                        interaction.getTopParentClass(className));
            case "IMPLEMENT_INTERFACE_LIST":
                return String.format("Ok, implemented interfaces of class \"%s\" are %s.", className,
                        interaction.getImplementInterfaceList(className));
            case "INFORMATION_NOT_HIDDEN":
                return String.format("Ok, attributes not hidden of class \"%s\" are %s.", className,
                        interaction.getInformationNotHidden(className));
            default:
                throw new IllegalArgumentException(words[0]);
        }
    }

    /**
     * Throws IllegalArgumentException, which the caller answers as an invalid query, when the word
     * is missing.
     */
    private static String word(String[] words, int index) {
        if (index >= words.length) {
            throw new IllegalArgumentException("missing word " + index);
        }
        return words[index];
    }
}
