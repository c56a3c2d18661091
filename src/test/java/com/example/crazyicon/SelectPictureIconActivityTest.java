/*
 * Drives the picture-icon screen. Two picked PNGs, one red and one green, are added through the
 * add button. The delete-all dialog is then dismissed once and confirmed once. At each stage the
 * test checks the files in the icon directory, the adapter's item count, the empty-list prompt
 * and, after waiting, the asset manager's picture icons.
 */
package com.example.crazyicon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.crazyicon.utils.FileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectPictureIconActivityTest extends ScreenSupport {

    /**
     * Opens the delete-all dialog with the trash button and returns it. The idle lets the
     * DialogFragment's transaction run, because findFragmentByTag returns null until it has.
     */
    private static Dialog confirmDialog(SelectPictureIconActivity activity) {
        activity.findViewById(R.id.ib_delete).performClick();
        idle(100);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("delete_all_icon")).getDialog();
    }

    @Test
    public void twoPicturesAddedAndListedThenAllDeletedOnlyAfterTheConfirm() throws Exception {
        acceptAgreement();
        SelectPictureIconActivity activity = Robolectric.buildActivity(SelectPictureIconActivity.class).setup().get();
        View prompt = activity.findViewById(R.id.tv_prompt);
        RecyclerView list = activity.findViewById(R.id.rv_pic_icon);
        assertEquals(View.VISIBLE, prompt.getVisibility());

        // Each pass taps add and answers that pick with a different colour, so the two PNG files
        // get distinct names and are not overwritten.
        for (int color : new int[]{Color.RED, Color.GREEN}) {
            activity.findViewById(R.id.fb_add).performClick();
            pick(activity, color);
        }
        assertEquals(2, FileUtil.getDirFiles(142, activity).size());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, prompt.getVisibility());
        waitFor(() -> CrazyIconApplication.mAssetsManager.getPictureIcons().size() == 2);

        // the dialog's other button keeps them
        confirmDialog(activity).findViewById(R.id.btn_dialog_delete).performClick();
        // Dismissing must remove the fragment and leave both files in place.
        idle(100);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("delete_all_icon"));
        assertEquals(2, FileUtil.getDirFiles(142, activity).size());

        // Confirming deletes synchronously: files, adapter and prompt are checked without idling,
        // and only the asset manager's list is waited for.
        confirmDialog(activity).findViewById(R.id.btn_dialog_right).performClick();
        assertEquals(0, FileUtil.getDirFiles(142, activity).size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, prompt.getVisibility());
        waitFor(() -> CrazyIconApplication.mAssetsManager.getPictureIcons().isEmpty());
    }
}
