/*
 * Two constants; their ordinals follow declaration order, PelteTor 0 and TeamMaster 1.
 */
package net.peltetor.liw3;

public enum ECompilation {
    PelteTor,    // 0
    TeamMaster      // 1
}
