package app.text.edit

public class DeleteAllCommand : EditCommand {
    // Replaces the whole buffer content with an empty string.
    override fun apply(buffer: CardSubjectOption) {
        buffer.replace(0, buffer.length(), "")
    }

    /**
     * The command holds no state, so all instances are equal and share the class hash.
     */
    override fun equals(other: Any?): Boolean = other is DeleteAllCommand

    override fun hashCode(): Int = DeleteAllCommand::class.hashCode()

    override fun toString(): String = "DeleteAllCommand()"
}
