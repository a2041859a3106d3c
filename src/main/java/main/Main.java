/*
 * Builds an AppRunner around MyUmlInteraction and hands it the command-line arguments to run.
 */
package main;

import com.caldazo.uml1.interact.AppRunner;

public class Main {
    public static void main(String[] args) throws NoSuchMethodException {
        AppRunner runner = AppRunner.newInstance(MyUmlInteraction.class);
        runner.run(args);
    }
}
