package acr.browser.lightning.database;

import kotlin.text.StringsKt;

public final class WebPageKt {

    public static final Bookmark.Folder asFolder(String folderName) {
        // blank or missing names map to the root folder
        String it = null;
        if (folderName != null) {
            it = !StringsKt.isBlank(folderName) ? folderName : null;
        }

        if (it != null) {
            return new Bookmark.Folder.Entry("folder://" + it, it);
        } else {
            return Bookmark.Folder.Root.INSTANCE;
        }
    }
}
