/*
 * Replacement for the permission library's result callback (outside code that no registry
 * serves): just what PermissionHelper implements.
 */
package O8u3007oO8u300788.u3007Ooo.O8u3007oO8u300788;

import java.util.List;

public interface u300700oOOo {

    // Granted: the permissions, and whether all that were asked for are granted
    void 〇Ooo(List<String> permissions, boolean all);

    // Denied: the refused permissions, and whether all were granted (false)
    void O8〇oO8〇88(List<String> permissions, boolean all);
}
