/*
 * Serves interface definition documents from a class loader and lines of log files from one
 * directory. getIDD reads the resource idd/NAME.idd on the first request for a name and keeps its
 * text in iddCache. Later requests are answered from there until refreshCache or refreshAllCaches
 * clears it, which is how a changed file becomes visible. Both log operations go through readLog,
 * which reads the whole file as UTF-8 and splits it into lines.
 */
package com.valtero.testingservice.v1;

import com.valtero.cougar.api.RequestContext;
import com.valtero.cougar.core.api.ev.TimeConstraints;
import com.valtero.cougar.core.api.exception.ResponseCode;
import com.valtero.testingservice.v1.enumerations.TestingExceptionErrorCodeEnum;
import com.valtero.testingservice.v1.exception.TestingException;
import com.valtero.testingservice.v1.to.CallResponse;
import com.valtero.testingservice.v1.to.CallResponseBuilder;
import com.valtero.testingservice.v1.to.IDD;
import com.valtero.testingservice.v1.to.IDDBuilder;
import com.valtero.testingservice.v1.to.LogFileResponse;
import com.valtero.testingservice.v1.to.LogFileResponseBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

/**
 * The Testing service: serves interface definition documents (IDDs) from the classpath, kept in the
 * cache named IDD, and reads the log files of one directory.
 */
public class TestingServiceImpl implements TestingService {

    private static final String IDD_CACHE = "IDD";
    private static final DateTimeFormatter TIME_STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Path logDirectory;
    private final ClassLoader resources;
    /**
     * Maps a name to its IDD text and holds only documents that were found, so a missing name is
     * looked up again on every call.
     */
    private final Map<String, String> iddCache = new ConcurrentHashMap<String, String>();
    /**
     * Filled only in the constructor and only read afterwards; its insertion order is the order of
     * the names in the refreshAllCaches result.
     */
    private final Map<String, Map<String, ?>> caches = new LinkedHashMap<String, Map<String, ?>>();

    /**
     * @param logDirectory the directory that log file names are read in
     * @param resources the class loader whose resources idd/NAME.idd are the IDDs
     */
    public TestingServiceImpl(Path logDirectory, ClassLoader resources) {
        this.logDirectory = logDirectory;
        this.resources = resources;
        caches.put(IDD_CACHE, iddCache);
    }

    @Override
    public CallResponse refreshAllCaches(RequestContext ctx, TimeConstraints timeConstraints) {
        caches.values().forEach(Map::clear);
        // With only the IDD cache registered, the result is exactly "Refreshed caches: IDD"; more
        // caches would be joined with ", ".
        return new CallResponseBuilder().setResult("Refreshed caches: " + String.join(", ", caches.keySet())).build();
    }

    @Override
    public CallResponse refreshCache(RequestContext ctx, String name, TimeConstraints timeConstraints) throws TestingException {
        Map<String, ?> cache = caches.get(name);
        if (cache == null) {
            throw new TestingException(ResponseCode.NotFound, TestingExceptionErrorCodeEnum.NO_SUCH_CACHE);
        }
        cache.clear();
        return new CallResponseBuilder().setResult("Refreshed cache: " + name).build();
    }

    @Override
    public IDD getIDD(RequestContext ctx, String name, TimeConstraints timeConstraints) throws TestingException {
        String content = iddCache.get(name);
        if (content == null) {
            // try-with-resources accepts a null resource and skips closing it, so the null check
            // can run inside the block; the TestingException thrown there is not an IOException
            // and passes the catch untouched.
            try (InputStream in = resources.getResourceAsStream("idd/" + name + ".idd")) {
                if (in == null) {
                    throw new TestingException(ResponseCode.NotFound, TestingExceptionErrorCodeEnum.NO_SUCH_IDD);
                }
                content = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            iddCache.put(name, content);
        }
        return new IDDBuilder().setName(name).setContent(content).build();
    }

    @Override
    public LogFileResponse getLogEntries(RequestContext ctx, String logFileName, Integer numberOfLines, TimeConstraints timeConstraints) throws TestingException {
        List<String> lines = readLog(logFileName);
        // Takes the last numberOfLines lines. With 5 lines, 2 gives from = 3 and the last two
        // lines; 50 gives max(0, -45) = 0 and all five; -1 is first raised to 0, giving from = 5
        // and an empty list; null gives every line.
        int from = numberOfLines == null ? 0 : Math.max(0, lines.size() - Math.max(0, numberOfLines));
        return new LogFileResponseBuilder().setResult(new ArrayList<String>(lines.subList(from, lines.size()))).build();
    }

    @Override
    public LogFileResponse getLogEntriesByDateRange(RequestContext ctx, String logFileName, String startDateTime, String endDateTime, TimeConstraints timeConstraints) throws TestingException {
        LocalDateTime start;
        LocalDateTime end;
        // Both bounds are parsed before the log is read, so a malformed bound is a BadRequest even
        // for a missing file; a date without its time fails the pattern and ends here.
        try {
            start = LocalDateTime.parse(startDateTime, TIME_STAMP);
            end = LocalDateTime.parse(endDateTime, TIME_STAMP);
        } catch (DateTimeParseException e) {
            throw new TestingException(ResponseCode.BadRequest, TestingExceptionErrorCodeEnum.INVALID_DATE_TIME);
        }
        List<String> inRange = new ArrayList<String>();
        for (String line : readLog(logFileName)) {
            LocalDateTime stamp = timeStamp(line);
            // Both bounds are included. Lines with no leading stamp, such as continuation lines,
            // are always left out, and a start after the end matches nothing.
            if (stamp != null && !stamp.isBefore(start) && !stamp.isAfter(end)) {
                inRange.add(line);
            }
        }
        return new LogFileResponseBuilder().setResult(inRange).build();
    }

    /** The time stamp a line begins with, or null. */
    private static LocalDateTime timeStamp(String line) {
        try {
            // The pattern yyyy-MM-dd HH:mm:ss is exactly 19 characters, so only a line's first 19
            // are parsed; shorter lines and non-matching prefixes give null.
            return line.length() < 19 ? null : LocalDateTime.parse(line.substring(0, 19), TIME_STAMP);
        } catch (DateTimeParseException e) {
            return null;
        }
    }

    private List<String> readLog(String logFileName) throws TestingException {
        try {
            // Bytes that are not valid UTF-8 become U+FFFD instead of failing, and lines() splits
            // on \n, \r or \r\n without adding a trailing empty line.
            return new String(Files.readAllBytes(logDirectory.resolve(logFileName)), StandardCharsets.UTF_8).lines().collect(Collectors.toList());
        } catch (NoSuchFileException e) {
            // Only a missing file is a TestingException; other read failures, such as naming a
            // directory, become UncheckedIOException.
            throw new TestingException(ResponseCode.NotFound, TestingExceptionErrorCodeEnum.NO_SUCH_LOG_FILE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
