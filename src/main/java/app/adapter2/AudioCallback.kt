package app.adapter2

/** QuestionMaxDurationSetter (records a question's audio duration) under the name the question list calls it by. */
internal typealias AudioCallback = QuestionMaxDurationSetter
