/*
 * Script function named log that evaluates its arguments and passes a level, a message and up to
 * three extra strings to logger.output, always returning ScriptValue.UNDEFINED. With one argument,
 * that value is logged at level 3. With more, the first argument picks the level and the second is
 * the message.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LogFunction extends ScriptFunction {
    public final LogBridge logger;
    public final boolean verbose;
    public final boolean includeStack;

    public LogFunction(LogBridge logger, boolean verbose, boolean includeStack) {
        super("log");
        this.logger = logger;
        this.verbose = verbose;
        this.includeStack = includeStack;
    }

    @Override
    public final ScriptValue execute(ScriptContext context, List<ScriptValue> args) {
        Helpers.checkMinArgs("log", 1, args);
        if (args.size() == 1) {
            logger.output.log(3, context.evaluate(args.get(0)).asString(), Collections.emptyList(), verbose, includeStack);
            return ScriptValue.UNDEFINED;
        }
        int level;
        // Script levels are remapped: 2 gives 4, 3 gives 1, 5 stays 5, 6 gives 2, and any other
        // number gives 3.
        switch (Helpers.toInt(context.evaluate(args.get(0)).asNumber())) {
            case 2:
                level = 4;
                break;
            case 3:
                level = 1;
                break;
            case 5:
                level = 5;
                break;
            case 6:
                level = 2;
                break;
            default:
                level = 3;
                break;
        }
        String message = context.evaluate(args.get(1)).asString();
        if (args.size() == 2) {
            logger.output.log(level, message, Collections.emptyList(), verbose, includeStack);
            return ScriptValue.UNDEFINED;
        }
        ArrayList extras = new ArrayList();
        int argIndex = 2;
        // Arguments after the fifth are dropped, so at most three extras are kept; seven arguments
        // yield extras from indices 2 to 4 only.
        while (argIndex < Math.min(args.size(), 5)) {
            extras.add(context.evaluate(args.get(argIndex)).asString());
            argIndex++;
        }
        logger.output.log(level, message, extras, verbose, includeStack);
        return ScriptValue.UNDEFINED;
    }
}
