package app.playback;
import com.arialyy.aria.core.download.DownloadTaskListener;
import com.arialyy.aria.core.task.DownloadTask;
import com.arialyy.aria.core.task.ITask;

// Each callback runs a state loop keyed on the hash of its state string.
public final class ApkInstallListener implements DownloadTaskListener {

    @Override public final void onTaskPre(ITask task) {
        String state = "\u06d6\u06e2\u06d8\u06d6\u06d7\u06dc\u06e1\u06e4\u06d7\u06d6\u06d9\u06d6\u06e7\u06d9\u06d8\u06d8\u06e7\u06d8\u06e2\u06e1\u06d6\u06e8\u06ec\u06d7\u06dc\u06d8\u06db\u06e6\u06e0\u06dc\u06d9\u06db\u06ec\u06d8\u06eb\u06e8\u06e5\u06d8\u06e5\u06e1\u06e8\u06d8\u06da\u06e1\u06e7";

        // The only exit is the case that returns. String.hashCode depends only on the characters,
        // so a given state always takes the same branch.
        while (true) {
            // The XOR chain folds to a single int. For example, 0x1e2 ^ 0xb3 is 0x151, and 0x151 ^
            // 0x208 is 0x359. Applying 0x359 to 0xcff186db gives 0xcff18582. The labels hold
            // values after this mixing, not raw hash codes.
            switch (state.hashCode() ^ 0x1e2 ^ 0xb3 ^ 0x208 ^ 0xcff186db) {
                case -645403292:
                    state = "\u06ec\u06ec\u06dc\u06d8\u06eb\u06e7\u06e4\u06eb\u06e4\u06e6\u06e7\u06da\u06db\u06e6\u06d9\u06db\u06da\u06e7\u06e7\u06df\u06e6\u06d8\u06e0\u06e7\u06d6\u06e4\u06e2\u06d8\u06e6\u06e0\u06d6\u06d8\u06e1\u06eb\u06ec\u06d9\u06e2\u06d9";
                    continue;

                case 119541884:
                    return;

                case 506514927:
                    state = "\u06ec\u06d9\u06e7\u06d7\u06e4\u06df\u06e1\u06e1\u06d8\u06e0\u06e5\u06e7\u06d8\u06e1\u06eb\u06e4\u06d6\u06d9\u06d7\u06d7\u06e7\u06db\u06d9\u06eb\u06e4\u06da\u06eb\u06e8\u06da\u06e1\u06e7\u06d8\u06dc\u06e1\u06dc\u06d8\u06d6\u06da\u06da\u06d6\u06dc\u06d8\u06e2\u06e1\u06ec\u06df\u06e7\u06e8\u06d8\u06e0\u06e7\u06db\u06e5\u06ec\u06d6\u06db\u06e7\u06d8";
                    continue;

                case 1637506467:
                    {
                        // The cast throws ClassCastException when task is not a DownloadTask. A
                        // null task passes the cast.
                        DownloadTask downloadTask = (DownloadTask) task;
                        state = "\u06eb\u06e4\u06d9\u06d8\u06e0\u06df\u06eb\u06df\u06ec\u06e5\u06e5\u06e2\u06da\u06ec\u06d7\u06db\u06d8\u06eb\u06df\u06d7\u06e8\u06d8\u06e4\u06e0\u06d9\u06d6\u06e8\u06d9\u06e6\u06e8";
                        continue;
                    }

                // A state that matches no label is left unchanged here and the loop continues with
                // it, so the loop spins forever. Every state assigned above must land on some
                // label.
                default:
                    continue;
            }
        }
    }

    /**
     * The task reaches handleTaskKey only through the cast in that call. A task of any other type
     * ends this callback with ClassCastException before the handler runs.
     */
    @Override public final void onTaskComplete(ITask task) {
        String state = "\u06eb\u06ec\u06d6\u06e8\u06e6\u06d9\u06df\u06d6\u06da\u06e1\u06d8\u06eb\u06ec\u06e0\u06e5\u06df\u06dc\u06d6\u06db\u06da\u06e2\u06e7\u06db\u06d7\u06df\u06d9\u06d8\u06e8\u06db\u06d6\u06e4\u06e1\u06d8\u06d9\u06eb\u06ec\u06e5\u06e7\u06e2\u06d9\u06e2\u06d6\u06dc\u06d6\u06d7\u06db\u06d9\u06d9\u06d9\u06df\u06e8\u06d8\u06e4\u06e5\u06dc\u06d8";

        while (true) {
            switch (state.hashCode() ^ 0xd1 ^ 0x35c ^ 0x2d2 ^ 0x413af7a2) {
                case -1957356771:
                    state = "\u06d9\u06d8\u06e5\u06ec\u06d6\u06e0\u06e5\u06da\u06e6\u06d8\u06eb\u06db\u06d9\u06e8\u06e6\u06db\u06d8\u06d6\u06eb\u06dc\u06dc\u06e0\u06d7\u06d9\u06dc\u06e1\u06d6\u06e0\u06d8\u06e6\u06e5\u06d8\u06d7\u06df\u06d8\u06e1\u06e8\u06da\u06db\u06e2\u06d8\u06d6\u06e1\u06eb";
                    continue;

                case 93882533:
                    return;

                case 447444511:
                    // After the handler returns, the loop moves to a new state, so handleTaskKey
                    // is reached once for each visit to this label.
                    handleTaskKey((DownloadTask) task);
                    state = "\u06e4\u06db\u06df\u06d7\u06e1\u06e2\u06d8\u06e2\u06e2\u06d7\u06d8\u06e5\u06d8\u06e1\u06e6\u06d6\u06e6\u06d7\u06df\u06dc\u06eb\u06e0\u06ec\u06d8\u06e1\u06d8\u06da\u06d6\u06e5\u06e5\u06eb\u06ec";
                    continue;

                case 578172892:
                    state = "\u06e7\u06e0\u06d6\u06d8\u06eb\u06e2\u06df\u06e7\u06df\u06df\u06e2\u06d6\u06d8\u06d6\u06e1\u06dc\u06d8\u06eb\u06da\u06e4\u06df\u06db\u06d6\u06eb\u06d9\u06dc\u06d8\u06ec\u06d8\u06e7\u06da\u06e7\u06e6\u06d8\u06e8\u06d8\u06db\u06e6\u06d9\u06dc\u06d8\u06eb\u06d8\u06dc\u06d8\u06e6\u06e1\u06d8\u06df\u06e2\u06d8\u06e1\u06e0\u06d8\u06d8";
                    continue;

                default:
                    continue;
            }
        }
    }

    /**
     * No handler is called on this path; the cast is the only action before the return. A task of
     * another type therefore throws instead of returning quietly.
     */
    @Override public final void onTaskCancel(ITask task) {
        String state = "\u06d9\u06d6\u06d7\u06e0\u06e8\u06d8\u06e6\u06dc\u06e0\u06d8\u06e1\u06d7\u06da\u06e8\u06d6\u06ec\u06e7\u06e1\u06e2\u06d8\u06ec\u06e8\u06d8\u06e7\u06e7\u06d9\u06e6\u06d8\u06d6";

        while (true) {
            switch (state.hashCode() ^ 0xd7 ^ 0x237 ^ 0xa7 ^ 0x6e3c455d) {
                case -1582099709:
                    return;

                case 156146120:
                    {
                        DownloadTask downloadTask = (DownloadTask) task;
                        state = "\u06e2\u06e5\u06e1\u06d8\u06e6\u06df\u06e5\u06d6\u06d6\u06e6\u06e4\u06df\u06da\u06d9\u06d7\u06e4\u06eb\u06d8\u06e8\u06d8\u06da\u06d9\u06e2\u06df\u06d9\u06db\u06d8\u06e1\u06df\u06d7\u06d6\u06e6\u06d8\u06d6\u06e0\u06da\u06d6\u06d8\u06da";
                        continue;
                    }

                case 1624272803:
                    state = "\u06e7\u06e2\u06df\u06d6\u06d6\u06e6\u06db\u06dc\u06e5\u06d8\u06eb\u06e7\u06dc\u06d8\u06e7\u06df\u06e6\u06da\u06e4\u06d6\u06d8\u06d9\u06dc\u06e8\u06e7\u06df\u06e2\u06dc\u06e7\u06e0\u06e0\u06d6\u06e2\u06eb\u06d8\u06d8\u06da\u06e7\u06e0";
                    continue;

                case 1638436106:
                    state = "\u06e0\u06dc\u06d8\u06db\u06da\u06e1\u06d8\u06e7\u06dc\u06e8\u06d8\u06da\u06eb\u06e5\u06d8\u06da\u06da\u06e8\u06e2\u06d7\u06d6\u06db\u06da\u06df\u06d6\u06da\u06d6\u06e5\u06d8\u06e5\u06d8\u06d9\u06e5\u06d6\u06d8\u06dc\u06d8\u06e1\u06d9\u06e5\u06df\u06d7\u06eb\u06eb\u06db\u06e8\u06d8\u06eb\u06ec\u06df\u06e7\u06e4\u06e5\u06d8";
                    continue;

                default:
                    continue;
            }
        }
    }

    /**
     * The task reaches handleTaskFail only through the cast in that call. A task of any other type
     * throws before the handler is called.
     */
    @Override public final void onTaskFail(ITask task, Exception e) {
        String state = "\u06e1\u06d8\u06ec\u06d6\u06db\u06d6\u06d8\u06e2\u06e5\u06ec\u06db\u06da\u06e8\u06d7\u06d7\u06dc\u06d8\u06da\u06e0\u06dc\u06eb\u06e1\u06e5\u06d8\u06e0\u06e7\u06d6\u06d8\u06e8\u06e4\u06e2\u06e6\u06d8\u06e0\u06ec\u06e5\u06dc\u06d8\u06d9\u06e1\u06dc\u06d8";

        while (true) {
            switch (state.hashCode() ^ 0x275 ^ 0x1f5 ^ 0x4e ^ 0xd58a0d36) {
                case -1801819881:
                    return;

                case -1422057175:
                    state = "\u06df\u06e7\u06d6\u06ec\u06e8\u06da\u06dc\u06dc\u06dc\u06e4\u06e0\u06e1\u06d8\u06dc\u06d9\u06da\u06e5\u06dc\u06e5\u06d8\u06da\u06e1\u06e6\u06d8\u06e5\u06e1\u06d9\u06d9\u06d8\u06d8\u06db\u06d6\u06d6\u06d8\u06ec\u06d8\u06df\u06e2\u06e1\u06e8\u06d8\u06d9\u06e1\u06e7\u06e2\u06e8\u06e7";
                    continue;

                case -1289111809:
                    state = "\u06da\u06dc\u06e0\u06dc\u06e6\u06e7\u06d8\u06d6\u06d7\u06df\u06d7\u06da\u06d9\u06eb\u06dc\u06d6\u06d8\u06e1\u06e0\u06ec\u06e0\u06e7\u06dc\u06e4\u06d8\u06db\u06df\u06db\u06e6\u06d8\u06e6\u06d7\u06e7";
                    continue;

                case -262948750:
                    state = "\u06db\u06dc\u06d8\u06db\u06e6\u06e2\u06d6\u06e6\u06e2\u06d7\u06e0\u06db\u06d8\u06e6\u06dc\u06ec\u06d6\u06e0\u06db\u06d6\u06db\u06e4\u06d7\u06da\u06e8\u06d6\u06e0\u06d6\u06e8\u06dc";
                    continue;

                case 2077174069:
                    // The exception is passed on exactly as received, including null, because
                    // nothing in this loop checks it.
                    handleTaskFail((DownloadTask) task, e);
                    state = "\u06e0\u06e7\u06df\u06d9\u06e1\u06d9\u06dc\u06d9\u06e6\u06e6\u06df\u06d8\u06e6\u06db\u06dc\u06d8\u06db\u06e1\u06d8\u06d8\u06e2\u06e2\u06e2\u06e7\u06eb\u06d6\u06e7\u06dc\u06e6\u06d6\u06e5\u06d6\u06e2\u06da\u06db\u06df\u06d7";
                    continue;

                default:
                    continue;
            }
        }
    }

    /**
     * This path only casts and then walks the states to the return, so nothing else observes the
     * event.
     */
    @Override public final void onNoSupportBreakPoint(ITask task) {
        String state = "\u06df\u06da\u06d8\u06d8\u06e6\u06e1\u06dc\u06e5\u06eb\u06dc\u06d8\u06df\u06e2\u06e8\u06d8\u06e4\u06eb\u06e7\u06ec\u06e4\u06d6\u06eb\u06e2\u06d6\u06d8\u06e1\u06d9\u06d8\u06d8\u06d9\u06e4\u06e2\u06d9\u06e2\u06e6\u06e0\u06e5\u06e4\u06d6\u06e6\u06e2\u06d8\u06e8\u06e2\u06e4\u06e2\u06e5\u06d8\u06df\u06e7\u06db\u06df\u06d7\u06e2\u06db\u06dc\u06d7\u06e5\u06db\u06d8";

        while (true) {
            switch (state.hashCode() ^ 0x334 ^ 0x3e4 ^ 0x1f2 ^ 0xefc8e028) {
                case -1590389527:
                    {
                        DownloadTask downloadTask = (DownloadTask) task;
                        state = "\u06d7\u06e5\u06e1\u06dc\u06df\u06e8\u06eb\u06eb\u06e8\u06d8\u06e2\u06e2\u06dc\u06d8\u06e6\u06e2\u06db\u06da\u06eb\u06e1\u06db\u06e4\u06e7\u06e2\u06dc\u06db\u06e8\u06eb\u06e5\u06d7\u06dc\u06db\u06d9\u06d6\u06e6\u06d8\u06e5\u06e1\u06e1\u06d6\u06da\u06e8\u06d8\u06dc\u06d7\u06da\u06eb\u06d7\u06e4\u06e6\u06e1";
                        continue;
                    }

                case -1370947447:
                    state = "\u06dc\u06d9\u06e6\u06d8\u06dc\u06e5\u06e0\u06eb\u06e5\u06d8\u06e4\u06e6\u06d9\u06e8\u06d9\u06d8\u06df\u06e8\u06d8\u06e8\u06d8\u06d9\u06e6\u06d9\u06e8\u06ec\u06e5\u06e6\u06e6\u06d8\u06d6\u06d8\u06e4\u06db\u06df\u06da\u06e2\u06d8\u06d8\u06df\u06e8\u06e7\u06eb\u06d7\u06d8\u06d8\u06e0\u06df\u06e7\u06e6\u06eb\u06d7\u06e4\u06e1\u06df\u06e0\u06df\u06d9";
                    continue;

                case 568693490:
                    return;

                case 2109966498:
                    state = "\u06d7\u06db\u06e2\u06d7\u06e5\u06e7\u06d8\u06ec\u06dc\u06e8\u06d8\u06e2\u06ec\u06d9\u06e6\u06dc\u06e0\u06e6\u06e7\u06e5\u06e7\u06e4\u06e2\u06eb\u06dc\u06da\u06e5\u06e8\u06d6\u06df\u06e4\u06e5\u06eb\u06eb\u06e1\u06d8\u06e0\u06e8\u06e1\u06d6\u06e6\u06d6\u06d8\u06ec\u06d6\u06d6\u06d8";
                    continue;

                default:
                    continue;
            }
        }
    }

    /**
     * This path only casts and then walks the states to the return. A task that is not a
     * DownloadTask throws ClassCastException here.
     */
    @Override public final void onPre(ITask task) {
        String state = "\u06d9\u06e0\u06d8\u06ec\u06e6\u06d6\u06e2\u06d6\u06e5\u06d8\u06e5\u06e6\u06e4\u06e0\u06e0\u06e1\u06d8\u06df\u06df\u06eb\u06db\u06e5\u06e8\u06d8\u06e6\u06df\u06df\u06d7\u06d8\u06db\u06da\u06eb\u06dc\u06e4\u06ec\u06db\u06df\u06db\u06da\u06e5\u06ec\u06e0\u06db\u06e7\u06e0\u06e0\u06db\u06e7\u06e5\u06e7\u06d7";

        while (true) {
            switch (state.hashCode() ^ 0x14b ^ 0x12c ^ 0x55 ^ 0xa3949256) {
                case -1923579315:
                    return;

                case -1799065221:
                    state = "\u06e5\u06da\u06e8\u06d8\u06dc\u06d9\u06e1\u06d8\u06e6\u06e2\u06e5\u06e0\u06da\u06df\u06e1\u06e4\u06e6\u06d7\u06eb\u06e6\u06d9\u06da\u06ec\u06dc\u06da\u06e0\u06eb\u06dc\u06e0\u06e4\u06e4\u06e6\u06ec\u06e4\u06d6\u06d8\u06e4\u06df\u06d8\u06d8\u06d6\u06d6\u06e8\u06d8\u06e0\u06ec\u06e4\u06eb\u06e1\u06e1\u06d9\u06e1\u06d8";
                    continue;

                case 216978221:
                    state = "\u06e1\u06e6\u06e4\u06e0\u06d7\u06e5\u06d8\u06e1\u06da\u06d9\u06e7\u06da\u06e6\u06e7\u06eb\u06d8\u06d8\u06eb\u06e6\u06d8\u06eb\u06e4\u06dc\u06d8\u06e7\u06da\u06e6\u06d8\u06db\u06e1\u06e5\u06e2\u06d8\u06e8\u06e4\u06d6\u06e6\u06d8\u06e0\u06da\u06e1\u06d8";
                    continue;

                case 1401922082:
                    {
                        DownloadTask downloadTask = (DownloadTask) task;
                        state = "\u06e1\u06eb\u06e6\u06d8\u06da\u06d9\u06df\u06eb\u06e8\u06ec\u06ec\u06e5\u06d8\u06dc\u06eb\u06e4\u06df\u06d9\u06e6\u06ec\u06e1\u06e8\u06da\u06d6\u06e4\u06e5\u06d7\u06e5\u06d8\u06db\u06e4\u06e7\u06e0\u06db\u06d9\u06dc\u06d9\u06da\u06e4\u06db\u06dc\u06d9\u06df\u06d9\u06e6\u06e6\u06e1\u06d8\u06eb\u06e7\u06e1\u06d8\u06e7\u06d9\u06db\u06df\u06df\u06e8\u06d8";
                        continue;
                    }

                default:
                    continue;
            }
        }
    }

}
