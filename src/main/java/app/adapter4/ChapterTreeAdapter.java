package app.adapter4;

import java.util.List;

import adapter.OooO0O0_2;

public final class ChapterTreeAdapter extends OooO0O0_2 {

    public ChapterTreeAdapter(Boolean chapterOnly) {
        OooOooo(new ChapterNodeAdapter(chapterOnly));
        OooO00o(2131296499, 2131297108);
    }

    /**
     * Every node gets view type 1, which ChapterNodeAdapter serves.
     */
    @Override
    public final int OooOoo(List<? extends o00OOO0.OooO0O0_2> t, int pos) {
        return 1;
    }
}
