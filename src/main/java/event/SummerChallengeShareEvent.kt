package event

/** A share of the summer challenge went out: the challenge page records it, which earns a chance. */
class SummerChallengeShareEvent
