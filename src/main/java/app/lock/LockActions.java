/*
 * Runs one of several actions chosen by an index fixed at construction, using the captured
 * Context. The actions show a toast, clear the saved PIN, open a store page, or start an email
 * compose screen, and every branch returns Unit.
 */
package app.lock;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.password.PasswordStore;

public final class LockActions implements Function0 {
    public final int index;
    public final Context context;

    public LockActions(Context context, int index) {
        this.index = index;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Index 0 and the default branch both only show a short error toast; indexes 1 to 4 do
        // other work.
        int i = this.index;
        Context context = this.context;
        switch (i) {
            case 0:
                // The short toast length, while case 2 passes the long length because its message
                // is longer.
                Toast.makeText(context, "Incorrect Password", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 1:
                // Removes the stored PIN
                SharedPreferences preferences = PasswordStore.preferences;
                // PasswordStore.preferences must be set before this action runs; if it is not, the
                // action throws and skips the removal.
                if (preferences == null) {
                    throw new IllegalStateException("Do you forget to call initialize() first?");
                }
                // Removes only the pin_lock key; apply writes the edit in the background, so the
                // toast can appear before the write finishes.
                preferences.edit().remove("pin_lock").apply();
                Toast.makeText(context, "Password Disabled", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
            case 2:
                Toast.makeText(context, "Password already set. Use 'Change Password' to modify it.", Toast.LENGTH_LONG).show();
                return Unit.INSTANCE;
            case 3:
                // A generic VIEW intent, so the system picks which app opens the developer page.
                Intent intent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
                context.startActivity(intent);
                return Unit.INSTANCE;
            case 4:
                Intent intent2 = new Intent("android.intent.action.SENDTO");
                // A mailto: data URI with SENDTO limits the choice to email apps; the recipient
                // and subject go in as extras.
                intent2.setData(Uri.parse("mailto:"));
                intent2.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                intent2.putExtra("android.intent.extra.SUBJECT", "Contact Us - Notes Keeper");
                // If no app handles the intent, startActivity throws, and the catch shows a toast
                // instead of crashing.
                try {
                    context.startActivity(intent2);
                } catch (Exception unused) {
                    Toast.makeText(context, "No email app found", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            default:
                Toast.makeText(context, "Incorrect Pin", Toast.LENGTH_SHORT).show();
                return Unit.INSTANCE;
        }
    }
}
