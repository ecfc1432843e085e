/*
 * Checks through Robolectric that DevilsDialog.showDialog shows its message and that OK acts on
 * the id passed. Id 1 starts an activity for the update address and finishes the game, while id 22
 * only dismisses the dialog.
 */
package com.sg.melvono.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.sg.melvono.pocketwwii.pocketwwii;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DevilsDialogTest {

	/**
	 * Shows a dialog with the given id, checks its message, presses OK and returns the dialog so
	 * callers can check that it closed.
	 */
	private static AlertDialog pressOk(int id) {
		DevilsDialog.showDialog("更新", "有新版本", id);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("有新版本", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs any tasks the click posted to the main looper, so their effects are visible to the
		// asserts that follow.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void okOnIdOneOpensTheUpdatePageAndEndsTheGame() {
		// A running game is needed first, since the started activity and finishing are read from
		// its shadow.
		pocketwwii game = Robolectric.setupActivity(pocketwwii.class);
		AlertDialog dialog = pressOk(1);
		assertEquals("http://www.example.com/pocketwwii/update", shadowOf(game).getNextStartedActivity().getDataString());
		assertTrue(game.isFinishing());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void okOnAnotherIdOnlyCloses() {
		pocketwwii game = Robolectric.setupActivity(pocketwwii.class);
		AlertDialog dialog = pressOk(22);
		assertNull(shadowOf(game).getNextStartedActivity());
		assertFalse(game.isFinishing());
		assertFalse(dialog.isShowing());
	}
}
