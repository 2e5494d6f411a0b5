package b.i.b;

import android.content.Context;

public class a_2 {

    public static int getColor(Context context, int id) {
        return context.getColor(id);
    }
}
