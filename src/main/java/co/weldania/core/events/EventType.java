package co.weldania.core.events;

/**
 * What a ChatEvent on the event bus is about.
 */
public enum EventType {
    MessageAdded,
    ThreadAdded,
    ThreadUpdated,
    MatchResult,
    AnchorStatusNotify,
    RankingNotify,
    Trumpet,
    ReCharge,
    PopManagerMessageDialog,
    ObtainMainInfo,
    Authenticated,
    Disconnected,
    ReconnectNotAuthorized,
    ConnectConflict
}
