package b.h.d.b;

/**
 * Stand-in for com.rd.draw.controller.DrawController (mangled b.h.d.b.b_2); only its
 * ClickListener (b_3, with a(int) = onIndicatorClicked) is used.
 */
public class b_2 {
    public interface b_3 {
        void a(int position);
    }
}
