package event

/** Stateless event: stop any question audio that is playing. */
class PauseAudioEvent
