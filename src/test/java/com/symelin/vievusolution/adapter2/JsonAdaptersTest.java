/*
 * Round-trips values through the shared Gson instances: unset boxed fields read back as null, a
 * date given as a number is skipped while later fields still parse, a null bitmap reads as null,
 * and a paged list keeps its limit.
 */
package com.symelin.vievusolution.adapter2;

import android.graphics.Bitmap;

import com.google.gson.reflect.TypeToken;
import com.symelin.vievusolution.bean.LimitedArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's Gson instances: what each writes, it reads back, nulls and odd tokens included. */
@RunWith(RobolectricTestRunner.class)
public class JsonAdaptersTest {

    /**
     * All fields are boxed, so an unset one reads back as null rather than a primitive default
     * such as 0 or false.
     */
    static class Values {
        Boolean flag;
        Integer count;
        Long size;
        Double rate;
        Date when;
        String name;
    }

    static class Picture {
        Bitmap image;
    }

    @Test
    public void boxedValuesAndNullsRoundTrip() {
        Values values = new Values();
        values.flag = true;
        // 9000000000 is above the int range, so getting it back intact shows the long value keeps
        // all its bits.
        values.size = 9000000000L;
        Values back = GsonProvider.gsonWithBoxedAdapters.fromJson(GsonProvider.gsonWithBoxedAdapters.toJson(values), Values.class);
        assertEquals(true, back.flag);
        assertNull(back.count);
        assertEquals(9000000000L, (long) back.size);
        assertNull(back.rate);
        assertNull(back.when);
    }

    @Test
    public void aDateThatIsNoTextIsSkippedAndANullBitmapReadsAsNull() {
        // The JSON keys start upper case while the fields do not, so this instance must map them;
        // the numeric When must not stop Name from being read.
        Values values = GsonProvider.gsonWithAdapters.fromJson("{\"When\":12,\"Name\":\"after\"}", Values.class);
        assertNull(values.when);
        assertEquals("after", values.name);
        assertNull(GsonProvider.gsonWithAdapters.fromJson("{\"Image\":null}", Picture.class).image);
    }

    @Test
    public void aPageRoundTripsWithItsTotal() {
        Type type = new TypeToken<LimitedArrayList<String>>() {}.getType();
        LimitedArrayList<String> page = new LimitedArrayList<>();
        page.addAll(Arrays.asList("a", "b"));
        // The limit of 40 differs from the item count of 2, so reading back 40 shows the limit was
        // written, not derived from the size.
        page.setLimit(40);
        LimitedArrayList<String> back = GsonProvider.gsonWithCollectionFactory.fromJson(
                GsonProvider.gsonWithCollectionFactory.toJson(page, type), type);
        assertEquals(40, back.getLimit());
        assertEquals(page, back);
    }
}
