/*
 * Unit-tests how getShortCategoryNameForEvent shortens event names before they are logged.
 */
package com.evbenex.lite.pencil.drawing.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FirebaseUtilsTest {

    @Test
    public void eventNameIsCutToFirebaseLimitKeepingItsSuffix() {
        // The name is cut to 38 characters so that adding the two-character suffix gives exactly
        // 40; the short name below, with an empty suffix, comes back unchanged.
        assertEquals("cr_hm1_feat_a_very_long_title_of_a_fea_x",
                FirebaseUtils.getShortCategoryNameForEvent("cr_hm1_feat_a_very_long_title_of_a_featured_post", "_x"));
        assertEquals("cr_hm2_feat_cat", FirebaseUtils.getShortCategoryNameForEvent("cr_hm2_feat_cat", ""));
    }
}
