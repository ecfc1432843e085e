/*
 * Shows an alert dialog over the game's activity with a title, message, OK and Close buttons; OK
 * on id 1 opens the update page before the game exits.
 */
package com.sg.melvono.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sg.melvono.pocketwwii.R;
import com.sg.melvono.pocketwwii.pocketwwii;

public class DevilsDialog {
    
    /**
     * id picks the OK action: 1 opens the update URL and finishes the activity, any other value
     * only dismisses.
     */
    public static void showDialog(final String strTitle, final String strText, final int id) {
        AlertDialog.Builder tDialog = new AlertDialog.Builder(pocketwwii.getActivity());
        tDialog.setTitle(strTitle);   
        tDialog.setMessage(strText);
        tDialog.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int which) {

                if (id == 1) { // open the update page and close the game
                    try {
                        Uri uri = Uri.parse(pocketwwii.getActivity().getResources()
                            .getString(R.string.update_game_url));
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        pocketwwii.getActivity().startActivity(intent);
                        dialog.cancel();
                        pocketwwii.getActivity().finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                dialog.cancel();
            }
        });

        // A null listener makes Close simply dismiss the dialog.
        tDialog.setNegativeButton(R.string.close, null);
        tDialog.show();
    }
}
