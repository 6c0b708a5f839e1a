package app.search.mode;

/**
 * Whether a search runs as the user types or only on submit.
 */
public enum SearchTrigger {
    /**
     * Declaration order fixes ordinal() and values(); AsYouType is 0, OnSubmit 1.
     */
    AsYouType,
    OnSubmit
}
