package app.lifecycle3;

/** The type LifecycleStub stands for. */
public interface LifecycleComponent {
}
