// Stand-in for Matisse: the picker stands in for the device gallery (see ui.MatisseActivity).
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mimeTypes);
    }

    /** The paths picked, from the result Intent of the picker. */
    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
    }

    public final class SelectionCreator {
        private final ArrayList<String> extensions = new ArrayList<>();
        private int maxSelectable = 1;

        SelectionCreator(Set<MimeType> mimeTypes) {
            for (MimeType type : mimeTypes) {
                extensions.addAll(type.extensions);
            }
        }

        /**
         * Apart from maxSelectable, the setters from here to showPreview ignore their argument in
         * this stub and only return this, unlike Matisse, which applies them to its picker.
         */
        public SelectionCreator countable(boolean countable) {
            return this;
        }

        public SelectionCreator capture(boolean enable) {
            return this;
        }

        public SelectionCreator captureStrategy(CaptureStrategy strategy) {
            return this;
        }

        public SelectionCreator maxSelectable(int maxSelectable) {
            this.maxSelectable = maxSelectable;
            return this;
        }

        public SelectionCreator restrictOrientation(int orientation) {
            return this;
        }

        public SelectionCreator thumbnailScale(float scale) {
            return this;
        }

        public SelectionCreator imageEngine(ImageEngine engine) {
            return this;
        }

        public SelectionCreator showPreview(boolean showPreview) {
            return this;
        }

        public void forResult(int requestCode) {
            Intent intent = new Intent(activity, MatisseActivity.class);
            intent.putStringArrayListExtra(MatisseActivity.EXTRA_EXTENSIONS, extensions);
            intent.putExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, maxSelectable);
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
