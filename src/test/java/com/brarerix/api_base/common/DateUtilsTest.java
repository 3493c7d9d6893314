/*
 * Drives the date picker flow in DateUtils and the attachment copy in SelectFile under
 * Robolectric. pickDate plays the user: it takes the latest shown DatePickerDialog, sets a date
 * and presses its positive button, so it only works after a selectTimeCompare call has shown a
 * dialog. The file test writes a 2048-byte file under the activity's files dir and passes its file
 * Uri as a pick result. It then checks the copy's original name, its size on disk and the
 * formatted size.
 */
package com.brarerix.api_base.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.brarerix.api_base.model.BaseFileModel;
import com.brarerix.api_base.select_file.SelectFile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {

    private static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month 2 is March: pickDate(2024, 2, 20) picks
        // 2024-03-20.
        dialog.updateDate(year, month, day);
        dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
    }

    @Test
    public void rangeStartAfterEndIsRefused() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> picked = new ArrayList<>();
        // Start date picked after the range end: refused, nothing passed on.
        DateUtils.selectTimeCompare(activity, true, false, "yyyy-MM-dd", true, "2024-03-10", picked::add);
        pickDate(2024, 2, 20);
        assertEquals(0, picked.size());
        // An end date on or after the start is passed on formatted.
        DateUtils.selectTimeCompare(activity, true, false, "yyyy-MM-dd", false, "2024-03-10", picked::add);
        pickDate(2024, 2, 10);
        assertEquals("2024-03-10", picked.get(0));
        // Bad input gives the empty answers callers check for.
        assertEquals("", DateUtils.format2format("2024/03/10", "yyyy-MM-dd", "MM/dd"));
        // From the 10th at 08:00 to the 12th at 09:00 is 49 hours, and the expected 2 means the
        // extra hour does not count as another day.
        assertEquals(2, DateUtils.getDayNumFromDay("2024-03-10 08:00:00", "2024-03-12 09:00:00", "yyyy-MM-dd HH:mm:ss"));
    }

    @Test
    public void pickedFileIsCopiedAndDescribed() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        File source = new File(activity.getFilesDir(), "报价单.pdf");
        try (FileOutputStream out = new FileOutputStream(source)) {
            out.write(new byte[2048]);
        }
        BaseFileModel model = SelectFile.onActivityResultAttachment(activity, 99, new Intent().setData(Uri.fromFile(source)));
        assertEquals("报价单.pdf", model.getOriginalFileName());
        assertEquals(2048, model.getFileSize());
        assertEquals(2048, new File(model.getAbsolutePath()).length());
        // 2048 / 1024 = 2, printed with two decimals and the KB unit.
        assertEquals("2.00KB", SelectFile.formatFileSize(model.getFileSize()));
        // A cancelled pick carries no Uri.
        assertNull(SelectFile.onActivityResultAttachment(activity, 99, null));
    }
}
