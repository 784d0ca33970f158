package androidx.fragment.app;

/**
 * Runs only while val$b.o() is non-null, and sets it to null before passing the fragment to W0.
 */
public class FragmentManagerImpl$3$1 implements Runnable {
    public final FragmentManagerImpl$3 this$1;

    public FragmentManagerImpl$3$1(FragmentManagerImpl$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        if (this.this$1.val$b.o() != null) {
            this.this$1.val$b.x1(null);
            FragmentManagerImpl fragmentManagerImpl = this.this$1.this$0;
            Fragment fragment = this.this$1.val$b;
            fragmentManagerImpl.W0(fragment, fragment.L(), 0, 0, false);
        }
    }
}
