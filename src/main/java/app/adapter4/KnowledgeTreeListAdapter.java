package app.adapter4;

import java.util.List;

import adapter.OooO0O0_2;

public final class KnowledgeTreeListAdapter extends OooO0O0_2 {
    public KnowledgeTreeListAdapter(int mode, Boolean showCheck) {
        OooOooo(new KnowledgeTreeAdapter(mode, showCheck));
        OooO00o(2131296499, 2131297108);
    }

    /**
     * Every node gets view type 1, which KnowledgeTreeAdapter serves.
     */
    @Override
    public final int OooOoo(List<? extends o00OOO0.OooO0O0_2> t, int pos) {
        return 1;
    }
}
