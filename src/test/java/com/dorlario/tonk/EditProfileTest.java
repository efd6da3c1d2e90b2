/*
 * Exercises EditProfile. A typed name is saved uppercase under "un0" and shown on Home, while an
 * empty name is refused. Avatar tiles are taken free or bought with chips, and a shortage leads to
 * the diamond dialog or the store. A gallery image goes through pick and crop into a Base64 avatar
 * that Home then shows. The gallery test chains two result-returning launches: the pick result
 * makes the screen send the crop request, and the crop result, delivered with request code 6709,
 * finishes the screen.
 */
package com.dorlario.tonk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.resources.ResourceIds;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    private static void tapTile(EditProfile e, int position) {
        RecyclerView list = e.findViewById(R.id.imageRecyclerView);
        // findViewHolderForAdapterPosition returns null for tiles not bound, so only tiles already
        // laid out can be tapped here.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.fl_avatar_frame).performClick();
        Host.idle(100);
    }

    private static String tileLabel(EditProfile e, int position) {
        RecyclerView list = e.findViewById(R.id.imageRecyclerView);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.avatar_text)).getText().toString();
    }

    @Test
    public void savedNameIsShownOnHome() {
        // Home is started first so its name label can be checked after EditProfile closes.
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        EditProfile e = Host.start(EditProfile.class);
        e.findViewById(R.id.btnKeyboard).performClick();
        ((EditText) e.findViewById(R.id.user_text)).setText("ace");
        e.findViewById(R.id.btn_close).performClick();
        Host.idle(100);
        assertTrue(e.isFinishing());
        // The typed "ace" is stored and shown as "ACE".
        assertEquals("ACE", Host.prefs().getString("un0", null));
        assertEquals("ACE", ((TextView) home.findViewById(ResourceIds.tv_user_name)).getText().toString());
    }

    @Test
    public void emptyNameIsRefused() {
        EditProfile e = Host.start(EditProfile.class);
        ((EditText) e.findViewById(R.id.user_text)).setText("");
        e.findViewById(R.id.btn_close).performClick();
        // The screen stays open and no name key is written.
        assertFalse(e.isFinishing());
        assertFalse(Host.prefs().contains("un0"));
        assertEquals(e.getString(R.string.ntci), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeAvatarIsChosenAndPaidOneIsBoughtOnce() {
        // 1000 chips are enough to buy a priced tile.
        Host.prefs().edit().putLong("chips", 1000).commit();
        EditProfile e = Host.start(EditProfile.class);
        // Tile 2 is free: it becomes Cavtar, shows IN USE, and leaves the chips untouched.
        tapTile(e, 2);
        assertEquals("a_man_2", Host.prefs().getString("Cavtar", null));
        assertEquals("IN USE", tileLabel(e, 2));
        assertEquals(1000, Host.prefs().getLong("chips", 0));

        // Tile 5 is tapped twice, yet 1000 - 900 = 100 is charged once; the key named after the
        // avatar records it as bought.
        tapTile(e, 5);
        tapTile(e, 5);
        assertEquals("a_man_5", Host.prefs().getString("Cavtar", null));
        assertTrue(Host.prefs().getBoolean("a_man_5", false));
        assertEquals(900, Host.prefs().getLong("chips", 0));
    }

    @Test
    public void shortCoinsOfferTheConversionOrTheStore() {
        Host.prefs().edit().putLong("chips", 50).putInt("setdiamonds", 1).commit();
        EditProfile e = Host.start(EditProfile.class);
        tapTile(e, 5);
        // The conversion dialog shows the one stored diamond, and no chips are spent.
        TextView count = ShadowDialog.getLatestDialog().findViewById(ResourceIds.diamondCountText);
        assertEquals("1", count.getText().toString());
        assertEquals(50, Host.prefs().getLong("chips", 0));

        // With no diamonds, the shortage on tile 6 starts CoinMarket instead.
        Host.prefs().edit().putInt("setdiamonds", 0).commit();
        tapTile(e, 6);
        assertEquals(CoinMarket.class.getName(), Host.nextStarted().getComponent().getClassName());
    }

    @Test
    public void galleryImageIsCroppedSquareAndStored() throws Exception {
        HomeScreen_new home = Host.start(HomeScreen_new.class);
        EditProfile e = Host.start(EditProfile.class);
        tapTile(e, 0);
        Intent pick = Shadows.shadowOf(e).getNextStartedActivityForResult().intent;
        // picked.png is never written; the test only checks that its URI is handed on to the crop
        // request.
        Uri picked = Uri.fromFile(new File(e.getCacheDir(), "picked.png"));
        Shadows.shadowOf(e).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Host.idle(100);
        Intent crop = Shadows.shadowOf(e).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        // aspect_x and aspect_y of 1 ask the cropper for a square.
        assertEquals(1, crop.getIntExtra("aspect_x", 0));
        assertEquals(1, crop.getIntExtra("aspect_y", 0));

        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 30x30 PNG is written where the crop request asked for output, so the result handler
        // has an image to read.
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // onActivityResult is called directly, with the output URI as an extra.
        e.onActivityResult(6709, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
        Host.idle(500);
        assertTrue(e.isFinishing());
        // After a gallery image is stored, isAvatar is false and avatar holds non-empty Base64
        // data.
        assertFalse(Host.prefs().getBoolean("isAvatar", true));
        assertTrue(Base64.decode(Host.prefs().getString("avatar", ""), Base64.DEFAULT).length > 0);
        // Glide decodes off the main thread; the placeholder is 32 px, the stored avatar is larger.
        ImageView pic = home.findViewById(ResourceIds.iv_user_pic);
        int shown = 32;
        // Polls up to 100 times, about 2 s of real sleep, and stops once the width leaves the 32
        // px placeholder.
        for (int i = 0; i < 100 && shown == 32; i++) {
            Thread.sleep(20);
            Host.idle(10);
            shown = pic.getDrawable().getIntrinsicWidth();
        }
        // Equal width and height confirms the stored picture is square.
        assertEquals(pic.getDrawable().getIntrinsicHeight(), shown);
        assertTrue(shown > 32);
    }
}
