/* Stand-in for the service container: reads values that DataTranscriptionOutput wrote. */
package com.valtero.cougar.standin;

import com.valtero.cougar.core.api.transcription.Parameter;
import com.valtero.cougar.core.api.transcription.ParameterType;
import com.valtero.cougar.core.api.transcription.Transcribable;
import com.valtero.cougar.core.api.transcription.TranscriptionInput;

import java.io.DataInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DataTranscriptionInput implements TranscriptionInput {

    private final DataInputStream in;

    public DataTranscriptionInput(DataInputStream in) {
        this.in = in;
    }

    public Object readObject(Parameter param, boolean client) throws Exception {
        return read(param.getParameterType(), client);
    }

    private Object read(ParameterType type, boolean client) throws Exception {
        if (!in.readBoolean()) {
            return null;
        }
        Class<?> c = type.getImplementationClass();
        if (c == String.class) {
            byte[] bytes = new byte[in.readInt()];
            in.readFully(bytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } else if (c == Integer.class) {
            return in.readInt();
        } else if (c == List.class) {
            int size = in.readInt();
            List<Object> list = new ArrayList<Object>(size);
            for (int i = 0; i < size; i++) {
                list.add(read(type.getComponentTypes()[0], client));
            }
            return list;
        } else if (Transcribable.class.isAssignableFrom(c)) {
            Transcribable value = (Transcribable) c.getDeclaredConstructor().newInstance();
            value.transcribe(this, Collections.emptySet(), client);
            return value;
        }
        throw new IllegalArgumentException("Cannot transcribe " + c);
    }
}
