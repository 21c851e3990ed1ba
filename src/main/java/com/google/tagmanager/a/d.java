package com.google.tagmanager.a;

import java.io.IOException;

public abstract class d<MessageType extends am> implements aq {

	private static final o a = o.a();

	/**
	 * Returns the bf whose a() produces the exception thrown for an uninitialized message. A
	 * message that is neither a nor c gets a fresh wrapper.
	 */
	private bf a(MessageType message) {
		if (message instanceof a) {
			return ((a) message).Q();
		} else if (message instanceof c) {
			return ((c) message).b();
		}
		return new bf(message);
	}

	/**
	 * Returns message if it is initialized.
	 * 
	 * @throws af
	 *             if the message is not initialized.
	 */
	private MessageType b(MessageType message)
			throws af {
		// A null message passes through without the check.
		if (message != null && !message.j()) {
			throw a(message).a().a(message);
		}
		return message;
	}

	/**
	 * Parses a message of type {@code MessageType} from the input without
	 * checking that it is initialized.
	 */
	@SuppressWarnings("unchecked")
	public MessageType a(h input,
			o extensionRegistry) {
		try {
			k codedInput = input.h();
			MessageType message = (MessageType) b(codedInput,
					extensionRegistry);
			try {
				// Checks that parsing stopped at the end of the input. If this throws, the
				// exception carries the message parsed so far.
				codedInput.a(0);
			} catch (af emptyBytesOrForwardsCompatible) {
				throw emptyBytesOrForwardsCompatible.a(message);
			}
			return message;
		} catch (af e) {
			// Rethrown unchecked, so af escapes even though this method declares no throws clause.
			throw rethrow(e);
		} catch (IOException e) {
			throw new RuntimeException(
					"Reading from a ByteString threw an IOException (should never happen).",
					e);
		}
	}

	/**
	 * Parses a message of type {@code MessageType} from the input.
	 */
	public MessageType b(h input,
			o extensionRegistry) throws af {
		// Parses first, then rejects a result that is not initialized.
		return b(a(input, extensionRegistry));
	}
	
	@Override
	public Object c(h inputBytes, o extensionRegistry)
			throws af {
		return b(inputBytes, extensionRegistry);
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
