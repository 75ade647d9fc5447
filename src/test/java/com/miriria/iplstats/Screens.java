package com.miriria.iplstats;

import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.miriria.iplstats.adapter.ViewPagerAdapter;

import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: a tabbed screen's page as a user reaches it, a list row's texts, and a database
 * tree of a test's own.
 */
final class Screens {

    /** Turns to the page, lets its data arrive and gives the page's view. */
    static View showPage(AppCompatActivity activity, int index) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(index, false);
        shadowOf(getMainLooper()).idle();
        return ((ViewPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    /** The texts of the row's TextViews, in layout order. */
    static List<String> rowTexts(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        // A null convertView makes the adapter build a fresh row, so each call shows the adapter's
        // current data.
        collectTexts(list.getAdapter().getView(position, null, list), texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // This is checked before ViewGroup, so TextView subclasses such as Button count as texts
        // too.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            // Children are visited depth first in index order; views that are neither kind, such
            // as an ImageView, add nothing.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** For tests that write database trees of their own: the sample tree is back after each test. */
    static class Trees extends TemporaryFolder {
        /**
         * Read when the test instance is made, before any use() in that test can change the
         * property.
         */
        private final String sampleTree = System.getProperty(FirebaseDatabase.TREE_FILE_PROPERTY);

        /** Writes the tree (lenient JSON) to a new file and points the database stand-in at it. */
        void use(String json) throws IOException {
            File file = newFile();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            System.setProperty(FirebaseDatabase.TREE_FILE_PROPERTY, file.getPath());
        }

        @Override
        protected void after() {
            super.after();
            System.setProperty(FirebaseDatabase.TREE_FILE_PROPERTY, sampleTree);
        }
    }
}
