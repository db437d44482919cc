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
    public final ScriptValue execute(ScriptContext context, List<ScriptValue> list) {
        // At least one argument is required; the check fails before anything is evaluated.
        Helpers.checkMinArgs("log", 1, list);
        // With a single argument, that argument is the message and it is logged at level 3.
        if (list.size() == 1) {
            logger.output.log(3, context.evaluate(list.get(0)).asString(), Collections.emptyList(), verbose, includeStack);
            return ScriptValue.UNDEFINED;
        }
        int i;
        // The first argument is read as a number and mapped to an internal level. Any value other
        // than 2, 3, 5 or 6 maps to 3.
        switch (Helpers.toInt(context.evaluate(list.get(0)).asNumber())) {
            case 2:
                i = 4;
                break;
            case 3:
                i = 1;
                break;
            case 5:
                i = 5;
                break;
            case 6:
                i = 2;
                break;
            default:
                i = 3;
                break;
        }
        String message = context.evaluate(list.get(1)).asString();
        if (list.size() == 2) {
            logger.output.log(i, message, Collections.emptyList(), verbose, includeStack);
            return ScriptValue.UNDEFINED;
        }
        ArrayList arrayList = new ArrayList();
        int i2 = 2;
        // Only arguments at indices 2 to 4 are passed on, so there are at most three extras. Any
        // arguments beyond the fifth are never evaluated.
        while (i2 < Math.min(list.size(), 5)) {
            arrayList.add(context.evaluate(list.get(i2)).asString());
            i2++;
        }
        logger.output.log(i, message, arrayList, verbose, includeStack);
        return ScriptValue.UNDEFINED;
    }
}
