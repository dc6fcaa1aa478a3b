/*
 * Keeps process-wide state in static fields (a string list, an image path, two bitmaps and the
 * file provider authority) and fills PhotoedittorActivity.stickerlist with drawable resource ids.
 * Each of the three setStickerList methods appends one fixed group of ids in a fixed order: 70
 * emoji_fannt ids, 25 love ids or 12 romantic ids. None of them clears the list first. So the
 * caller decides which groups the list holds by emptying it when needed and then calling the
 * wanted methods in the order their stickers should appear. Nothing here locks, so callers on more
 * than one thread must coordinate access to these fields and the list.
 */
package com.ixvetec.Carphotoframe.Utils1;

import android.graphics.Bitmap;

import com.ixvetec.Carphotoframe.R;
import com.ixvetec.Carphotoframe.activity.PhotoedittorActivity;

import java.util.ArrayList;

/**
 * Every member is static, so each value is shared by all callers for as long as the class stays
 * loaded.
 */
public class Utils {
    /**
     * Starts empty and nothing here adds to it; entries put in by callers stay until some caller
     * removes them.
     */
    public static ArrayList<String> IMAGEALLARY=new ArrayList<>();
    /**
     * Starts as an empty string rather than null, so a test for an unset path has to check
     * isEmpty() and not null.
     */
    public static String IMAGE_PATH = "";
    /**
     * Starts null; because the field is static, a bitmap stored here stays reachable, and its
     * pixel memory held, until the field is set to another value or to null.
     */
    public static Bitmap RESULT_BITMAP = null;
    /**
     * Has no initializer, so Java sets it to null until a caller assigns a bitmap; like
     * RESULT_BITMAP, it keeps whatever bitmap it holds reachable.
     */
    public static Bitmap IMAGE_FOR_SHARE;
    /** The authority of the FileProvider that the manifest declares for the app's pictures. */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ixvetec.Carphotoframe.fileprovider";

    /**
     * Appends emoji_fannt1 through emoji_fannt70 in numeric order. On an empty list this leaves 70
     * entries with emoji_fannt1 at index 0 and emoji_fannt70 at index 69. On a list that already
     * holds n entries, the new ids take positions n to n + 69, behind whatever was there.
     */
    public static void setStickerList1() {
        // Integer.valueOf boxes the int resource id into an object for the list; the boxed value
        // is the same number R assigns to the drawable.
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt1));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt2));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt3));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt4));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt5));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt6));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt7));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt8));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt9));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt10));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt11));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt12));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt13));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt14));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt15));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt16));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt17));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt18));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt19));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt20));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt21));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt22));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt23));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt24));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt25));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt26));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt27));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt28));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt29));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt30));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt31));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt32));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt33));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt34));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt35));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt36));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt37));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt38));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt39));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt40));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt41));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt42));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt43));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt44));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt45));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt46));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt47));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt48));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt49));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt50));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt51));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt52));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt53));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt54));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt55));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt56));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt57));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt58));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt59));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt60));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt61));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt62));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt63));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt64));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt65));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt66));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt67));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt68));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt69));
        // Last id of the group; because the order matches the names, position p within this group
        // is emoji_fannt(p + 1).
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.emoji_fannt70));
    }

    /**
     * Appends love1 through love25 in numeric order. When it runs right after setStickerList1 on
     * an empty list, love1 lands at index 70 and love25 at index 94.
     */
    public static void setStickerList2() {


        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love1));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love2));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love3));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love4));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love5));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love6));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love7));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love8));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love9));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love10));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love11));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love12));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love13));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love14));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love15));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love16));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love17));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love18));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.love19));
        // From love20 on, the int id is passed directly and Java autoboxes it through
        // Integer.valueOf, so these entries match the explicit form used above.
        PhotoedittorActivity.stickerlist.add(R.drawable.love20);
        PhotoedittorActivity.stickerlist.add(R.drawable.love21);
        PhotoedittorActivity.stickerlist.add(R.drawable.love22);
        PhotoedittorActivity.stickerlist.add(R.drawable.love23);
        PhotoedittorActivity.stickerlist.add(R.drawable.love24);
        // Last of the love group; this call adds exactly 25 entries and removes none.
        PhotoedittorActivity.stickerlist.add(R.drawable.love25);

    }

    /**
     * Appends romantic_1 through romantic_12 in numeric order. After setStickerList1,
     * setStickerList2 and this method each run once, in that order, on an empty list, the list
     * holds 70 + 25 + 12 = 107 entries, with romantic_1 at index 95 and romantic_12 at index 106.
     */
    public static void setStickerList3() {

        // Unlike the other two groups, these resource names put an underscore before the number,
        // so code that builds or matches these names must include it.
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_1));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_2));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_3));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_4));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_5));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_6));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_7));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_8));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_9));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_10));
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_11));
        // Last entry of the group; the call adds exactly 12 ids. Running it again without clearing
        // appends the same 12 again, as with the other two methods.
        PhotoedittorActivity.stickerlist.add(Integer.valueOf(R.drawable.romantic_12));


    }
}
