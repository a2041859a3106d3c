/*
 * Runs the whole program on a fixed model and compares its printed replies with exact expected
 * lines. ask builds the input from the model text and the queries, and swaps System.in and
 * System.out for in-memory streams around Main.main before restoring them. Each call re-reads the
 * model, and the counts below follow from the model described in the class comment.
 */
package main;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs the program on src/test/resources/model.txt: A extends C, E extends C, two classes named D,
 * C realizes J, J extends I, and associations A-B and C-B.
 */
public class MainTest {
    private static String[] ask(String... queries) throws Exception {
        byte[] model = Files.readAllBytes(Paths.get("src/test/resources/model.txt"));
        // Queries are appended right after the model text, so that text must end with an
        // END_OF_MODEL line and a newline, or the first query would join the last model line.
        String input = new String(model, StandardCharsets.UTF_8) + String.join("\n", queries) + "\n";
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
        System.setOut(new PrintStream(buffer, true, "UTF-8"));
        try {
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // split drops trailing empty strings, so the final newline adds no entry and the array
        // holds one line per reply.
        return buffer.toString("UTF-8").split("\n");
    }

    @Test
    public void countsClassesSkippingOtherElementTypes() throws Exception {
        // 6 counts A, B, C, E and both classes named D; interfaces and other element types add
        // nothing.
        assertArrayEquals(new String[]{"Ok, class count is 6."}, ask("CLASS_COUNT"));
    }

    @Test
    public void countsOwnOperationsAndInheritedAttributes() throws Exception {
        assertArrayEquals(new String[]{
                "Ok, operation count of class \"A\" is 3.",
                "Ok, attribute count of class \"A\" is 3."},
                ask("CLASS_OPERATION_COUNT A", "CLASS_ATTRIBUTE_COUNT A"));
    }

    @Test
    public void countsOperationsByEveryGivenMode() throws Exception {
        // NON_PARAM RETURN yields 1, fewer than RETURN alone yields, so each listed mode narrows
        // the count.
        assertArrayEquals(new String[]{
                "Ok, operation count of class \"A\" is 1.",
                "Ok, operation count of class \"A\" is 2.",
                "Ok, operation count of class \"A\" is 1."},
                ask("CLASS_OPERATION_COUNT A PARAM", "CLASS_OPERATION_COUNT A RETURN",
                        "CLASS_OPERATION_COUNT A NON_PARAM RETURN"));
    }

    @Test
    public void rejectsConflictingModesEvenWithoutOperations() throws Exception {
        // C is the second case; the conflict is reported even though C has no operation to count.
        assertArrayEquals(new String[]{"Failed, conflict modes.", "Failed, conflict modes."},
                ask("CLASS_OPERATION_COUNT A PARAM NON_PARAM", "CLASS_OPERATION_COUNT C RETURN NON_RETURN"));
    }

    @Test
    public void countsAttributesWithOrWithoutParents() throws Exception {
        // ALL gives A's own 2 plus x, which A inherits from C; SELF_ONLY gives the 2 alone.
        assertArrayEquals(new String[]{
                "Ok, attribute count of class \"A\" is 3.",
                "Ok, attribute count of class \"A\" is 2."},
                ask("CLASS_ATTRIBUTE_COUNT A ALL", "CLASS_ATTRIBUTE_COUNT A SELF_ONLY"));
    }

    @Test
    public void countsAssociationsIncludingParents() throws Exception {
        // 2 is A-B plus C-B, which A gets through its parent C.
        assertArrayEquals(new String[]{"Ok, association count of class \"A\" is 2."},
                ask("CLASS_ASSOCIATION_COUNT A"));
    }

    @Test
    public void listsAssociatedClassesOnceIncludingParents() throws Exception {
        // B is reached through both A-B and C-B, yet it is listed once.
        assertArrayEquals(new String[]{"Ok, associated classes of class \"A\" are [B]."},
                ask("CLASS_ASSOCIATED_CLASS_LIST A"));
    }

    @Test
    public void countsOperationVisibilityInFixedOrder() throws Exception {
        assertArrayEquals(new String[]{
                "Ok, operation visibility of \"op\" in class \"A\" is PUBLIC 1, PROTECTED 0, PRIVATE 1, PACKAGE 0."},
                ask("CLASS_OPERATION_VISIBILITY A op"));
    }

    @Test
    public void answersAttributeVisibilityAndInheritedType() throws Exception {
        // x is declared in C, so its type is found through A's parent.
        assertArrayEquals(new String[]{
                "Ok, visibility of attribute \"z\" in class \"A\" is PRIVATE.",
                "Ok, type of attribute \"x\" in class \"A\" is int."},
                ask("CLASS_ATTRIBUTE_VISIBILITY A z", "CLASS_ATTRIBUTE_TYPE A x"));
    }

    @Test
    public void listsParameterTypesOfEachOverload() throws Exception {
        // The second overload of op has neither parameters nor a return parameter, so it prints as
        // () -> void.
        assertArrayEquals(new String[]{
                "Ok, parameter types of \"op\" in class \"A\" are [(int, String) -> boolean, () -> void]."},
                ask("CLASS_OPERATION_PARAM_TYPE A op"));
    }

    @Test
    public void rejectsOverloadsWithTheSameParameterTypes() throws Exception {
        assertArrayEquals(new String[]{"Failed, duplicated method \"dup\" in class \"B\"."},
                ask("CLASS_OPERATION_PARAM_TYPE B dup"));
    }

    @Test
    public void findsTopParentClass() throws Exception {
        assertArrayEquals(new String[]{"Ok, top parent class of class \"A\" is C."}, ask("TOP_PARENT_CLASS A"));
    }

    @Test
    public void listsInterfacesOfParentsAndParentInterfaces() throws Exception {
        String answer = ask("IMPLEMENT_INTERFACE_LIST A")[0];
        assertTrue(answer, answer.equals("Ok, implemented interfaces of class \"A\" are [I, J].")
                || answer.equals("Ok, implemented interfaces of class \"A\" are [J, I]."));
    }

    @Test
    public void listsAttributesNotHiddenFromTopParentDown() throws Exception {
        // C's x comes before A's y, walking from the top parent down; A's z, which is PRIVATE, is
        // left out.
        assertArrayEquals(new String[]{"Ok, attributes not hidden of class \"A\" are [x in C, y in A]."},
                ask("INFORMATION_NOT_HIDDEN A"));
    }

    @Test
    public void answersUserErrorsAndGoesOn() throws Exception {
        // The final CLASS_COUNT is still answered, so a failed query does not stop the loop.
        assertArrayEquals(new String[]{
                "Failed, class \"X\" not found.",
                "Failed, duplicated class \"D\".",
                "Failed, attribute \"w\" not found in class \"A\".",
                "Failed, duplicated attribute \"x\" in class \"E\".",
                "Ok, class count is 6."},
                ask("CLASS_OPERATION_COUNT X", "CLASS_OPERATION_COUNT D", "CLASS_ATTRIBUTE_TYPE A w",
                        "CLASS_ATTRIBUTE_TYPE E x", "CLASS_COUNT"));
    }

    @Test
    public void answersInvalidQueries() throws Exception {
        // Covers an unknown command, a missing attribute name and an unknown mode name.
        assertArrayEquals(new String[]{"Failed, invalid query.", "Failed, invalid query.", "Failed, invalid query."},
                ask("FOO A", "CLASS_ATTRIBUTE_TYPE A", "CLASS_OPERATION_COUNT A PARAM FOO"));
    }
}
