// Stand-in for Matisse's picker screen: returns the images of the folder named by system property property.gallery.dir.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_EXTENSIONS = "extra_extensions";
    public static final String EXTRA_MAX_SELECTABLE = "extra_max_selectable";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> extensions = getIntent().getStringArrayListExtra(EXTRA_EXTENSIONS);
        int max = getIntent().getIntExtra(EXTRA_MAX_SELECTABLE, 1);
        String dir = System.getProperty("property.gallery.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        ArrayList<String> paths = new ArrayList<>();
        if (files != null) {
            // The first max matching files in sorted path order are returned with no screen shown,
            // unlike Matisse, whose grid lets the user pick.
            Arrays.sort(files);
            for (File file : files) {
                String name = file.getName();
                String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
                if (paths.size() < max && file.isFile() && extensions != null && extensions.contains(ext)) {
                    paths.add(file.getAbsolutePath());
                }
            }
        }
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, paths));
        }
        finish();
    }
}
