package co.weldania.core.types;

/**
 * The answer to a status change sent with sync.
 */
public class AnchorStatusSyncResult {
}
