/*
 * Three jump kinds that Track.applyJumpType maps onto walker requests.
 */
package solnofen.games.escape.actor;

public enum JumpType {
    High,
    Tiny,
    Double
}
