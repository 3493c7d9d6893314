package com.obtebex.purchasestore.purchaser;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarerix.api_base.utils.MMKVUtils;
import com.google.gson.JsonObject;
import com.obtebex.purchasestore.AppRun;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Test support for the purchaser screens: logged-in buyer01 (company user) and the stand-in's store. */
public class Buyer {

    public static void logIn() throws Exception {
        AppRun.startBackend();
        AppRun.startedFromSplash();
        MMKVUtils.putData("user_token", "token-buyer01");
    }

    /** Starts a screen as its caller does and waits until it shows the text. */
    public static Activity open(Class<?> screen, Intent extras, String shows) throws Exception {
        Intent intent = new Intent(extras == null ? new Intent() : extras).setClass(RuntimeEnvironment.getApplication(), screen);
        Activity a = AppRun.launch(intent);
        if (!AppRun.runUntil(() -> AppRun.find(a.getWindow().getDecorView(), shows) != null)) {
            throw new AssertionError("\"" + shows + "\" not shown: " + AppRun.texts(a.getWindow().getDecorView()) + ", toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return a;
    }

    /** The row's view with this id in the list's row at position. */
    public static View row(Activity a, int listId, int position, int viewId) {
        RecyclerView list = a.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    /** A copy of the collection, taken under the stand-in's lock (its threads write while a test reads). */
    public static List<JsonObject> store(String collection) {
        return AppRun.store(collection);
    }

    public static JsonObject record(String collection, String field, String value) {
        for (JsonObject o : store(collection)) {
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }
}
