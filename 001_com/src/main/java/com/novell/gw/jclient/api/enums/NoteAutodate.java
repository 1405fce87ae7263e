package com.novell.gw.jclient.api.enums;

/**
 * Maps three autodate choices to codes whose order differs from declaration order: CALLBACK_PROMPT
 * 0, ONE_INSTANCE 1, ALL_INSTANCES 2, so ordinal() cannot stand in for getValue.
 */
public enum NoteAutodate {
	ALL_INSTANCES {
		@Override
		public int getValue() {
			return 2;
		}
	},
	CALLBACK_PROMPT {
		@Override
		public int getValue() {
			return 0;
		}
	},
	ONE_INSTANCE {
		@Override
		public int getValue() {
			return 1;
		}
	};
	public abstract int getValue();

	public static NoteAutodate getEnum(int value) {
		if (value == 2)
			return ALL_INSTANCES;
		if (value == 0)
			return CALLBACK_PROMPT;
		if (value == 1)
			return ONE_INSTANCE;
		throw new IllegalArgumentException("Illegal value: " + value);
	}
}
