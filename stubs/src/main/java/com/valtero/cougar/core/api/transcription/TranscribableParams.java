/* Stand-in for the service container: options of a transcription; this stand-in has none. */
package com.valtero.cougar.core.api.transcription;

public enum TranscribableParams {
}
