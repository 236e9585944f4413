/*
 * Checks that the CustomPeople keyboard data lists exactly FaceManager's face tokens, in the same
 * order.
 */
package com.ralvalor.widget.emoji;

import static org.junit.Assert.assertEquals;

import com.ralvalor.emoji.manager.FaceManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class CustomPeopleTest {

    @Test
    public void dataMatchesTheFaceKeysInOrder() {
        // The face keys are built before they are compared, so this test works whether or not
        // another test has already run initFaceMap.
        FaceManager.getInstance().initFaceMap();
        List<String> chars = new ArrayList<>();
        for (Emojicon emojicon : CustomPeople.CustomPeopleHolder.DATA) {
            chars.add(emojicon.getEmoji());
        }
        assertEquals(FaceManager.getInstance().getFaceKeys(), chars);
    }
}
