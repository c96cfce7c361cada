// Stand-in for PermissionsDispatcher's shortened callback interface: the action run after a grant.
package m.a;

public interface a {
    void a();
}
