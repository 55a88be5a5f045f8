package event

/** Posted after a paper was collected or uncollected. */
class PaperCollectChangedEvent
