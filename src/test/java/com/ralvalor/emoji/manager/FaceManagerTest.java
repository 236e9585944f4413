/*
 * Robolectric tests for the shared FaceManager: the 72 registered tokens and their asset paths,
 * the cached face list built from them, and how messages become text with scaled face images over
 * known tokens. Because getInstance returns one shared object, each test starts from initFaceMap
 * so the order the tests run in doesn't matter.
 */
package com.ralvalor.emoji.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.ralvalor.emoji.R;
import com.ralvalor.emoji.view.easemob.EaseEmojicon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FaceManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final FaceManager faceManager = FaceManager.getInstance();

    @Before
    public void setUp() {
        faceManager.initFaceMap();
    }

    @Test
    public void initFaceMapRegistersTheTokensInOrder() {
        // The second call, after the one in setUp, checks that running initFaceMap again doesn't
        // register the tokens twice: the count stays 72.
        faceManager.initFaceMap();
        ArrayList<String> keys = faceManager.getFaceKeys();
        assertEquals(72, keys.size());
        assertEquals(72, faceManager.getFaceMap().size());
        for (int i = 0; i < 72; i++) {
            // For i = 7 this gives the token "[emoji_007]", which must map to
            // "sticker/emotion/emoji_007.png".
            String token = String.format("[emoji_%03d]", i);
            assertEquals(token, keys.get(i));
            assertEquals(String.format("sticker/emotion/emoji_%03d.png", i),
                    faceManager.getFaceMap().get(token));
        }
        assertTrue(keys.contains(FaceManager.PRAISE));
    }

    @Test
    public void emojiconListFollowsTheKeysAndIsCached() {
        List<EaseEmojicon> list = faceManager.getEmojiconList();
        assertEquals(72, list.size());
        for (int i = 0; i < 72; i++) {
            String token = faceManager.getFaceKeys().get(i);
            assertEquals(token, list.get(i).getEmojiText());
            assertEquals(faceManager.getFaceMap().get(token), list.get(i).getIconPath());
            assertEquals(EaseEmojicon.Type.NORMAL, list.get(i).getType());
        }
        // The same list object comes back on a second call, so it is built once and then reused.
        assertSame(list, faceManager.getEmojiconList());
    }

    @Test
    public void tokensBecomeScaledImagesAndOtherBracketsStayText() {
        String message = "hi [emoji_003] and [hello] " + FaceManager.PRAISE + "!";
        Spanned value = (Spanned) faceManager.convertNormalStringToSpannableString(context,
                message);
        // The characters are left as they are, and the images are laid over the tokens as spans.
        assertEquals(message, value.toString());

        ImageSpan[] spans = value.getSpans(0, value.length(), ImageSpan.class);
        // "[hello]" looks like a token but isn't registered, so only "[emoji_003]" and PRAISE get
        // spans.
        assertEquals(2, spans.length);
        // The expected size is the dimension resource turned into whole pixels, which every face
        // bitmap is scaled to on both sides.
        int size = (int) context.getResources().getDimension(R.dimen.edittext_emojicon_size);
        String[] tokens = {"[emoji_003]", FaceManager.PRAISE};
        for (int i = 0; i < spans.length; i++) {
            // indexOf finds the first place each token appears, and the span must cover exactly
            // that token.
            int start = message.indexOf(tokens[i]);
            assertEquals(start, value.getSpanStart(spans[i]));
            assertEquals(start + tokens[i].length(), value.getSpanEnd(spans[i]));
            Bitmap bitmap = ((BitmapDrawable) spans[i].getDrawable()).getBitmap();
            assertEquals(size, bitmap.getWidth());
            assertEquals(size, bitmap.getHeight());
        }
    }

    @Test
    public void secondRenderReusesTheCachedBitmap() {
        Bitmap first = bitmapOf(faceManager.convertNormalStringToSpannableString(context,
                "[emoji_010]"));
        Bitmap second = bitmapOf(faceManager.convertNormalStringToSpannableString(context,
                "again [emoji_010]"));
        // The two spans hold the same Bitmap object, so the second render reuses the first
        // render's scaled face and does not decode or scale it again.
        assertSame(first, second);
    }

    @Test
    @Config(qualifiers = "384dpi")
    public void faceAlreadyAtTargetSizeStaysUsable() {
        // 20dp at 384dpi is 48px, the placeholder faces' own size.
        Bitmap bitmap = bitmapOf(faceManager.convertNormalStringToSpannableString(context,
                "[emoji_050]"));
        assertEquals(48, bitmap.getWidth());
        // Checks that a face that needs no resizing comes back as a bitmap that hasn't been
        // recycled.
        assertFalse(bitmap.isRecycled());
    }

    @Test
    public void emptyOrNullMessageGivesEmptyString() {
        assertEquals("", faceManager.convertNormalStringToSpannableString(context, ""));
        // A null message is handled like an empty one.
        assertEquals("", faceManager.convertNormalStringToSpannableString(context, null));
    }

    /**
     * Returns the bitmap of the first image span and fails with an index error when the text has
     * none.
     */
    private static Bitmap bitmapOf(CharSequence text) {
        Spanned spanned = (Spanned) text;
        ImageSpan span = spanned.getSpans(0, spanned.length(), ImageSpan.class)[0];
        return ((BitmapDrawable) span.getDrawable()).getBitmap();
    }
}
