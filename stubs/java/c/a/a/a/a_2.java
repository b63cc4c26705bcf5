package c.a.a.a;

/**
 * Stand-in for the outside advertising-id helper whose listener the SDK implements
 * (AdIdCallback). Only the listener type is called: b_2.a(adid, error).
 */
public final class a_2 {
    private a_2() {
    }

    /** Receives the advertising id, or error=true when none could be read. */
    public interface b_2 {
        void a(String adid, boolean error);
    }
}
