/*
 * Maps bracketed tokens such as "[emoji_005]" to image paths under a fixed asset folder and turns
 * message text into a SpannableString in which known tokens are drawn as inline images. One lazily
 * created instance holds the map, which starts empty, so initFaceMap must run before getFaceKeys,
 * getEmojiconList or conversion find anything; until then faceKeys is null. getEmojiconList builds
 * its EaseEmojicon entries from faceKeys once and then keeps returning that list. Conversion scans
 * the text with the bracket pattern, looks up each short token, and loads and resizes its bitmap
 * through the shared ImageCache. It then attaches an ImageSpan over exactly the token's
 * characters.
 */
package com.ralvalor.emoji.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import com.ralvalor.emoji.R;
import com.ralvalor.emoji.utils.BitmapUtils;
import com.ralvalor.emoji.utils.ImageCache;
import com.ralvalor.emoji.view.easemob.EaseEmojicon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FaceManager {
    /**
     * This token is one of the keys initFaceMap registers, so it converts to an image like any
     * other token.
     */
    public static final String PRAISE = "[emoji_060]";
    // 正则表达式，用于匹配[]内的文本
    public static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");
    /**
     * Each file name is appended to this prefix, and the joined path is what conversion passes to
     * BitmapUtils.getImageFromAssets.
     */
    private static final String EMOJI_RES_PATH = "sticker/emotion/";
    public static final String DELETE_KEY = "em_delete_delete_expression";

    /**
     * Insertion order is kept, so faceKeys and the emojicon list run from emoji_000 to emoji_071.
     * Calling initFaceMap again overwrites the same keys instead of adding duplicates.
     */
    private Map<String, String> mFaceMap = new LinkedHashMap<>();

    private static FaceManager faceManager;
    /**
     * This stays null until initFaceMap runs, and each run replaces it with a fresh copy.
     */
    private ArrayList<String> faceKeys;
    /**
     * This list is built once on first request and is not rebuilt if initFaceMap runs again later.
     */
    private List<EaseEmojicon> emojiconList;

    private FaceManager() {

    }

    /**
     * The instance is created on first call. The second null check inside the lock stops two
     * threads that both saw null from each creating one.
     */
    public static FaceManager getInstance() {
        if (faceManager == null) {
            synchronized (FaceManager.class) {
                if (faceManager == null) {
                    faceManager = new FaceManager();
                }
            }
        }
        return faceManager;
    }

    public Map<String, String> getFaceMap() {
        return mFaceMap;
    }

    public ArrayList<String> getFaceKeys() {
        return faceKeys;
    }

    /**
     * Registers 72 tokens, emoji_000 through emoji_071, each pointing at the PNG of the same name.
     * It then snapshots the keys in that order.
     */
    public void initFaceMap() {
        mFaceMap.put("[emoji_000]", EMOJI_RES_PATH + "emoji_000.png");
        mFaceMap.put("[emoji_001]", EMOJI_RES_PATH + "emoji_001.png");
        mFaceMap.put("[emoji_002]", EMOJI_RES_PATH + "emoji_002.png");
        mFaceMap.put("[emoji_003]", EMOJI_RES_PATH + "emoji_003.png");
        mFaceMap.put("[emoji_004]", EMOJI_RES_PATH + "emoji_004.png");
        mFaceMap.put("[emoji_005]", EMOJI_RES_PATH + "emoji_005.png");
        mFaceMap.put("[emoji_006]", EMOJI_RES_PATH + "emoji_006.png");
        mFaceMap.put("[emoji_007]", EMOJI_RES_PATH + "emoji_007.png");
        mFaceMap.put("[emoji_008]", EMOJI_RES_PATH + "emoji_008.png");
        mFaceMap.put("[emoji_009]", EMOJI_RES_PATH + "emoji_009.png");
        mFaceMap.put("[emoji_010]", EMOJI_RES_PATH + "emoji_010.png");

        mFaceMap.put("[emoji_011]", EMOJI_RES_PATH + "emoji_011.png");
        mFaceMap.put("[emoji_012]", EMOJI_RES_PATH + "emoji_012.png");
        mFaceMap.put("[emoji_013]", EMOJI_RES_PATH + "emoji_013.png");
        mFaceMap.put("[emoji_014]", EMOJI_RES_PATH + "emoji_014.png");
        mFaceMap.put("[emoji_015]", EMOJI_RES_PATH + "emoji_015.png");
        mFaceMap.put("[emoji_016]", EMOJI_RES_PATH + "emoji_016.png");
        mFaceMap.put("[emoji_017]", EMOJI_RES_PATH + "emoji_017.png");
        mFaceMap.put("[emoji_018]", EMOJI_RES_PATH + "emoji_018.png");
        mFaceMap.put("[emoji_019]", EMOJI_RES_PATH + "emoji_019.png");
        mFaceMap.put("[emoji_020]", EMOJI_RES_PATH + "emoji_020.png");
        mFaceMap.put("[emoji_021]", EMOJI_RES_PATH + "emoji_021.png");

        mFaceMap.put("[emoji_022]", EMOJI_RES_PATH + "emoji_022.png");
        mFaceMap.put("[emoji_023]", EMOJI_RES_PATH + "emoji_023.png");
        mFaceMap.put("[emoji_024]", EMOJI_RES_PATH + "emoji_024.png");
        mFaceMap.put("[emoji_025]", EMOJI_RES_PATH + "emoji_025.png");
        mFaceMap.put("[emoji_026]", EMOJI_RES_PATH + "emoji_026.png");
        mFaceMap.put("[emoji_027]", EMOJI_RES_PATH + "emoji_027.png");
        mFaceMap.put("[emoji_028]", EMOJI_RES_PATH + "emoji_028.png");
        mFaceMap.put("[emoji_029]", EMOJI_RES_PATH + "emoji_029.png");
        mFaceMap.put("[emoji_030]", EMOJI_RES_PATH + "emoji_030.png");
        mFaceMap.put("[emoji_031]", EMOJI_RES_PATH + "emoji_031.png");
        mFaceMap.put("[emoji_032]", EMOJI_RES_PATH + "emoji_032.png");

        mFaceMap.put("[emoji_033]", EMOJI_RES_PATH + "emoji_033.png");
        mFaceMap.put("[emoji_034]", EMOJI_RES_PATH + "emoji_034.png");
        mFaceMap.put("[emoji_035]", EMOJI_RES_PATH + "emoji_035.png");
        mFaceMap.put("[emoji_036]", EMOJI_RES_PATH + "emoji_036.png");
        mFaceMap.put("[emoji_037]", EMOJI_RES_PATH + "emoji_037.png");
        mFaceMap.put("[emoji_038]", EMOJI_RES_PATH + "emoji_038.png");
        mFaceMap.put("[emoji_039]", EMOJI_RES_PATH + "emoji_039.png");
        mFaceMap.put("[emoji_040]", EMOJI_RES_PATH + "emoji_040.png");
        mFaceMap.put("[emoji_041]", EMOJI_RES_PATH + "emoji_041.png");
        mFaceMap.put("[emoji_042]", EMOJI_RES_PATH + "emoji_042.png");
        mFaceMap.put("[emoji_043]", EMOJI_RES_PATH + "emoji_043.png");

        mFaceMap.put("[emoji_044]", EMOJI_RES_PATH + "emoji_044.png");
        mFaceMap.put("[emoji_045]", EMOJI_RES_PATH + "emoji_045.png");
        mFaceMap.put("[emoji_046]", EMOJI_RES_PATH + "emoji_046.png");
        mFaceMap.put("[emoji_047]", EMOJI_RES_PATH + "emoji_047.png");
        mFaceMap.put("[emoji_048]", EMOJI_RES_PATH + "emoji_048.png");
        mFaceMap.put("[emoji_049]", EMOJI_RES_PATH + "emoji_049.png");
        mFaceMap.put("[emoji_050]", EMOJI_RES_PATH + "emoji_050.png");
        mFaceMap.put("[emoji_051]", EMOJI_RES_PATH + "emoji_051.png");
        mFaceMap.put("[emoji_052]", EMOJI_RES_PATH + "emoji_052.png");
        mFaceMap.put("[emoji_053]", EMOJI_RES_PATH + "emoji_053.png");
        mFaceMap.put("[emoji_054]", EMOJI_RES_PATH + "emoji_054.png");

        mFaceMap.put("[emoji_055]", EMOJI_RES_PATH + "emoji_055.png");
        mFaceMap.put("[emoji_056]", EMOJI_RES_PATH + "emoji_056.png");
        mFaceMap.put("[emoji_057]", EMOJI_RES_PATH + "emoji_057.png");
        mFaceMap.put("[emoji_058]", EMOJI_RES_PATH + "emoji_058.png");
        mFaceMap.put("[emoji_059]", EMOJI_RES_PATH + "emoji_059.png");
        mFaceMap.put("[emoji_060]", EMOJI_RES_PATH + "emoji_060.png");
        mFaceMap.put("[emoji_061]", EMOJI_RES_PATH + "emoji_061.png");
        mFaceMap.put("[emoji_062]", EMOJI_RES_PATH + "emoji_062.png");
        mFaceMap.put("[emoji_063]", EMOJI_RES_PATH + "emoji_063.png");
        mFaceMap.put("[emoji_064]", EMOJI_RES_PATH + "emoji_064.png");
        mFaceMap.put("[emoji_065]", EMOJI_RES_PATH + "emoji_065.png");

        mFaceMap.put("[emoji_066]", EMOJI_RES_PATH + "emoji_066.png");
        mFaceMap.put("[emoji_067]", EMOJI_RES_PATH + "emoji_067.png");
        mFaceMap.put("[emoji_068]", EMOJI_RES_PATH + "emoji_068.png");
        mFaceMap.put("[emoji_069]", EMOJI_RES_PATH + "emoji_069.png");
        mFaceMap.put("[emoji_070]", EMOJI_RES_PATH + "emoji_070.png");
        mFaceMap.put("[emoji_071]", EMOJI_RES_PATH + "emoji_071.png");

        // The keys are copied into a separate list that callers can index by panel position. Later
        // changes to the map do not appear in it until initFaceMap runs again.
        Set<String> keySet = getFaceMap().keySet();
        faceKeys = new ArrayList<String>();
        faceKeys.addAll(keySet);
    }

    /**
     * faceKeys.iterator() throws NullPointerException if initFaceMap has not run yet.
     */
    private List<EaseEmojicon> initEmojiconList() {
        List<EaseEmojicon> emojiconList = new ArrayList<>();

        Iterator<String> faceIterator = faceKeys.iterator();
        while (faceIterator.hasNext()) {
            String emojiconKeyString = faceIterator.next();
            // The asset path comes first and the token second, for example
            // ("sticker/emotion/emoji_003.png", "[emoji_003]").
            EaseEmojicon emojicon = new EaseEmojicon(mFaceMap.get(emojiconKeyString),
                    emojiconKeyString, EaseEmojicon.Type.NORMAL);
            emojiconList.add(emojicon);
        }

        return emojiconList;
    }

    /**
     * After the first call the same list object is returned each time, so a caller that modifies
     * it changes what every later caller sees.
     */
    public List<EaseEmojicon> getEmojiconList() {
        if (emojiconList != null) {
            return emojiconList;
        }

        emojiconList = initEmojiconList();

        return emojiconList;
    }

    /**
     * 将普通字符串转化成SpannableString
     */
    public CharSequence convertNormalStringToSpannableString(Context context, String message) {
        // Null or empty input gives back a plain empty String rather than a SpannableString.
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        SpannableString value = SpannableString.valueOf(message);

        // The matcher runs over the SpannableString itself. Adding spans does not change its
        // characters, so later match positions stay valid.
        Matcher matcher = EMOTION_URL.matcher(value);
        while (matcher.find()) {
            String token = matcher.group(0);
            int start = matcher.start();
            int end = matcher.end();
            // Every registered token such as "[emoji_000]" is 11 characters long, so it passes
            // this check. Longer bracketed text such as "[emoji_0000]" (12) is skipped without a
            // map lookup.
            if (end - start < 12) {
                if (getFaceMap().containsKey(token)) {
                    Bitmap newBitmap = null;
                    ImageCache imageCache = ImageCache.getInstance();
                    // Cached entries are keyed by token and are already scaled, so a token seen
                    // before skips both loading and resizing.
                    if (imageCache.get(token) != null) {
                        newBitmap = imageCache.get(token);
                    } else {
                        String imgPath = getFaceMap().get(token);

                        Bitmap bitmap = BitmapUtils.getImageFromAssets(context, imgPath);

                        // getDimension returns pixels as a float, and the cast drops any fraction.
                        int emojiconSize = (int) context.getResources().getDimension(
                                R.dimen.edittext_emojicon_size);

                        if (bitmap != null) {
                            // 得到bitmap 的实际高度和 宽度
                            int rawHeight = bitmap.getHeight();
                            int rawWidth = bitmap.getWidth();

                            // 新建一个新的 宽和高
                            int newHeight = emojiconSize;
                            int newWidth = emojiconSize;

                            // 得到和原生的缩放比例
                            float heightScale = (float) newHeight / rawHeight;
                            float widthScale = (float) newWidth / rawWidth;

                            // 创建一个matrix 对象
                            Matrix matrix = new Matrix();
                            matrix.postScale(widthScale, heightScale);

                            // 得到新的
                            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, rawWidth, rawHeight,
                                    matrix, true);

                            // The scaled bitmap goes into the cache before the source is recycled,
                            // so the cache never holds the recycled one.
                            imageCache.put(token, newBitmap);
                            // The unscaled source is no longer needed once the scaled copy has
                            // been cached, unless no scaling was needed and the copy is the source.
                            if (newBitmap != bitmap) {
                                bitmap.recycle();
                            }
                        }
                    }
                    ImageSpan imageSpan = new ImageSpan(context, newBitmap);
                    // With EXCLUSIVE_EXCLUSIVE, text typed right at either edge of the token is
                    // not taken into the image span. For example, in "hi[emoji_001]" the span
                    // covers 2 to 13.
                    value.setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        // If nothing matched, the same text comes back as a SpannableString with no spans.
        return value;
    }
}
