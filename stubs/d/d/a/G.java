// Stand-in for the dependency that ReadItLaterProvider receives; nothing calls its members.
package d.d.a;

public class G {
}
