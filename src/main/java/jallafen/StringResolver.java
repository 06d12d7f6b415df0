package jallafen;

import android.content.Context;

/** Reads the app's string resources as they are; the key it is given is only kept. */
public class StringResolver {
    public static int key;

    public static void init(int key) {
        StringResolver.key = key;
    }

    public static String resolve(Context context, int res) {
        return context.getString(res);
    }

    public static String format(Context context, int res, Object... args) {
        return args.length == 0 ? context.getString(res) : context.getString(res, args);
    }
}
