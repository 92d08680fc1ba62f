/* Stand-in for the service container: writes transcribed values to a data stream, each behind a
 * flag that says whether it is null. */
package com.valtero.cougar.standin;

import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.core.api.transcription.ParameterType;
import com.valtero.cougar.core.api.transcription.Transcribable;
import com.valtero.cougar.core.api.transcription.TranscriptionOutput;

import java.io.DataOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

public class DataTranscriptionOutput implements TranscriptionOutput {

    private final DataOutputStream out;

    public DataTranscriptionOutput(DataOutputStream out) {
        this.out = out;
    }

    public void writeObject(Object obj, Parameter param, boolean client) throws Exception {
        write(obj, param.getParameterType(), client);
    }

    private void write(Object obj, ParameterType type, boolean client) throws Exception {
        out.writeBoolean(obj != null);
        if (obj == null) {
            return;
        }
        Class<?> c = type.getImplementationClass();
        if (c == String.class) {
            byte[] bytes = ((String) obj).getBytes(StandardCharsets.UTF_8);
            out.writeInt(bytes.length);
            out.write(bytes);
        } else if (c == Integer.class) {
            out.writeInt((Integer) obj);
        } else if (c == List.class) {
            List<?> list = (List<?>) obj;
            out.writeInt(list.size());
            for (Object element : list) {
                write(element, type.getComponentTypes()[0], client);
            }
        } else if (obj instanceof Transcribable) {
            ((Transcribable) obj).transcribe(this, Collections.emptySet(), client);
        } else {
            throw new IllegalArgumentException("Cannot transcribe " + c);
        }
    }
}
