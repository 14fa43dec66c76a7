package co.weldania.core.types;

/**
 * Which anchor list to ask the anchor-list service for.
 */
public enum AnchorType {
    featured
}
