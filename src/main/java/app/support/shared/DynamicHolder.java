/*
 * Holds a kind tag and two untyped slots, and each constructor fills the slots with the objects
 * that one group of methods casts them back to. A method works only on an instance built by its
 * matching constructor, and onSuccess and onFailure branch on the kind. Its jobs include walking a
 * layout tree to deliver global-position callbacks, reading CEA caption payloads into tracks set
 * up by initTracks, parsing WebVTT bytes into timed cues, creating codec adapters and extractors,
 * and bridging HTTP call results to a callback. It also keeps camera use-case attach state, locks
 * a file, forwards action-mode callbacks and fails a set of DRM sessions.
 */
package app.support.shared;

import app.dispatch.WebvttSubtitle;
import app.dispatch.n1_2;

import ac.Charsets;

import app.runtime.Response;

import android.content.Context;
import android.hardware.camera2.CameraDevice;
import android.media.MediaCodec;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.media3.common.Format;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.f0_2;

import c0.SessionConfig;
import c0.UseCaseAttachInfo;
import c0.UseCaseConfig;
import c0.ValidatingBuilder;

import d7.TrackOutput;

import fd.Ascii;

import h8.WebvttCssParser;
import h8.WebvttCssStyle;
import h8.WebvttCueInfo;
import h8.WebvttCueParser;
import h8.WebvttParserUtil;

import i3.LayoutNode;
import i3.LayoutState;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.channels.FileChannel;
import java.nio.channels.spi.AbstractInterruptibleChannel;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import k6.ParserException;

import m.MenuWrapperICS;

import mg.Utils;

import q8.u0_2;

import r0.SimpleArrayMap;

import app.builder.j0_2;

import w4.ViewCompat;
import w4.ViewPropertyAnimatorCompat;

public final class DynamicHolder
  implements f0.FutureCallback, z7.SubtitleParser, app.runtime.Callback, u6.Factory
{
  /**
   * Set once by a constructor: 1 for the completer/future pair, 4 for the extractor factory, 7 for
   * caption formats, 8 for the emoji EditText, 10 for the int/float array pairs, 15 for the codec
   * adapter factory and 17 for the se pair; the String and byte constructors take it from their
   * caller.
   */
  public final int kind;
  public final Object primary;
  /**
   * Left mutable because lockFile, getCachedMap and failAll replace it after construction.
   */
  public Object secondary;
  
  /**
   * The second argument goes to secondary and the third to primary, which is the reverse of the
   * field order.
   */
  public DynamicHolder(int kind, Object secondary, Object primary)
  {
    this.kind = kind;
    this.secondary = secondary;
    this.primary = primary;
  }
  
  public static void traverseNodeTree(LayoutNode layoutNode)
  {
    LayoutState layoutState = layoutNode.G.d;
    int index = 0;
    if ((layoutState == LayoutState.Idle) && (!layoutNode.q()) && (!layoutNode.r()) && (!layoutNode.V) && (layoutNode.I()))
    {
      j2.Node node = (j2.Node)layoutNode.F.f;
      // 0x100 marks global-position-aware nodes in the kind sets
      if ((node.d & 0x100) != 0)
      {
        // Walks the node chain through f and stops at the first node whose d field lacks the bit,
        // so nodes after that point are not visited.
        for (; node != null; node = node.f)
        {
          if ((node.c & 0x100) != 0)
          {
            j2.Node current = node;
            // Created lazily, only when a delegating node has two or more matching delegates, so
            // the common single-delegate case allocates nothing.
            z1.MutableVector stack = null;
            while (current != null)
            {
              if (current instanceof i3.GlobalPositionAwareModifierNode)
              {
                i3.GlobalPositionAwareModifierNode positionAware = (i3.GlobalPositionAwareModifierNode)current;
                positionAware.onGloballyPositioned(i3.DelegatableNodeKt.v(positionAware, 256));
              }
              else if (((current.c & 0x100) != 0) && (current instanceof i3.DelegatingNode))
              {
                j2.Node delegate = ((i3.DelegatingNode)current).p;
                int count = 0;
                for (; delegate != null; delegate = delegate.f)
                {
                  if ((delegate.c & 0x100) != 0)
                  {
                    // The first matching delegate simply replaces current. A second one pushes
                    // current and itself onto the stack and nulls current, and later ones are
                    // pushed. With matching delegates A, B and C, the stack ends as A, B, C with
                    // current null.
                    if (++count == 1)
                    {
                      current = delegate;
                    }
                    else
                    {
                      if (stack == null) {
                        stack = new z1.MutableVector(new j2.Node[16]);
                      }
                      if (current != null)
                      {
                        stack.b(current);
                        current = null;
                      }
                      stack.b(delegate);
                    }
                  }
                }
                // Exactly one match: processing goes on with that delegate in place, without
                // touching the stack.
                if (count == 1) {
                  continue;
                }
              }
              // Takes the next pending node from the stack; the inner loop ends when this gives
              // null.
              current = i3.DelegatableNodeKt.f(stack);
            }
          }
          if ((node.d & 0x100) == 0) {
            break;
          }
        }
      }
    }
    // Cleared even when the callback condition above failed.
    layoutNode.R = false;
    // Iterates the vector's backing array a up to its count c rather than its capacity, because
    // slots past c belong to no child.
    z1.MutableVector children = layoutNode.z();
    Object[] content = children.a;
    int size = children.c;
    for (; index < size; index++) {
      traverseNodeTree((LayoutNode)content[index]);
    }
  }
  
  private final void onIgnoredError(Throwable error) {}
  
  /**
   * Needs at least 9 bytes: two 4-byte ints plus one byte. Payloads that are shorter are ignored.
   * The 9 header bytes are consumed even when they don't match.
   */
  public void add(long timeUs, ParsableByteArray payload)
  {
    if (payload.bytesLeft() >= 9)
    {
      int startCode = payload.readInt();
      int identifier = payload.readInt();
      int typeCode = payload.readUnsignedByte();
      // 0x1B2 start code, "GA94" identifier, type code 3
      if ((startCode == 434) && (identifier == 1195456820) && (typeCode == 3)) {
        // The payload goes on from just after the header into the track outputs that initTracks
        // stored in secondary, so initTracks must run first or the array still holds nulls.
        d7.CeaUtil.e(timeUs, payload, (TrackOutput[])this.secondary);
      }
    }
  }
  
  /**
   * Reuses the ParsableByteArray and WebvttCssParser created by the byte constructor, so every
   * parse call on one instance shares that state. Styles must come before the first cue, and each
   * cue is given the styles gathered so far.
   */
  @Override
  public void parse(byte[] data, int offset, int length, Consumer output)
  {
    ParsableByteArray parsable = (ParsableByteArray)this.primary;
    // Points the reusable buffer at the caller's array with the limit at offset+length, so bytes
    // after the given range are never read.
    parsable.D(offset + length, data);
    parsable.setPosition(offset);
    ArrayList styles = new ArrayList<>();
    try
    {
      WebvttParserUtil.c(parsable);
    }
    catch (ParserException e)
    {
      // A header that fails validation reaches the caller as IllegalArgumentException rather than
      // ParserException.
      throw new IllegalArgumentException(e);
    }
    // Skips the rest of the header up to and including the first empty line.
    while (!TextUtils.isEmpty(parsable.readLine(Charsets.c))) {}
    ArrayList cueInfos = new ArrayList<>();
    while (true)
    {
      // block types: 0 end of input, 1 comment, 2 style block, 3 cue
      int blockStart = 0;
      int blockType = -1;
      while (blockType == -1)
      {
        // Remembered so that, once the block's first line has been classified, the position is
        // rewound and each handler reads that line again itself.
        blockStart = parsable.b;
        String line = parsable.readLine(Charsets.c);
        if (line == null)
        {
          blockType = 0;
          continue;
        }
        if ("STYLE".equals(line))
        {
          blockType = 2;
          continue;
        }
        if (line.startsWith("NOTE"))
        {
          blockType = 1;
          continue;
        }
        blockType = 3;
      }
      parsable.setPosition(blockStart);
      if (blockType == 0) {
        break;
      }
      if (blockType == 1)
      {
        // A NOTE block is discarded up to the next empty line.
        while (!TextUtils.isEmpty(parsable.readLine(Charsets.c))) {}
        continue;
      }
      if (blockType == 2)
      {
        if (!cueInfos.isEmpty()) {
          // Rejects the whole input, including cues already parsed.
          throw new IllegalArgumentException("A style block was found after the first cue.");
        }
        // Consumes the STYLE line itself so the CSS starts at the next line.
        parsable.readLine(Charsets.c);
        WebvttCssParser cssParser = (WebvttCssParser)this.secondary;
        ParsableByteArray styleInput = cssParser.a;
        StringBuilder tokenBuilder = cssParser.b;
        tokenBuilder.setLength(0);
        int styleStart = parsable.b;
        while (!TextUtils.isEmpty(parsable.readLine(Charsets.c))) {}
        byte[] bytes = parsable.a;
        // Loads the bytes from the block start through its closing empty line into the CSS
        // parser's own buffer, so rule parsing can't run on into the following block.
        styleInput.D(parsable.b, bytes);
        styleInput.setPosition(styleStart);
        ArrayList parsedStyles = new ArrayList<>();
        while (true)
        {
          WebvttCssParser.c(styleInput);
          String selector;
          // Each rule must start with "::cue"; any other text gives a null selector, and that ends
          // rule parsing for the rest of this block.
          if ((styleInput.bytesLeft() >= 5) && ("::cue".equals(styleInput.readString(5, Charsets.c))))
          {
            int selectorStart = styleInput.b;
            String selectorToken = WebvttCssParser.b(styleInput, tokenBuilder);
            if (selectorToken != null)
            {
              if ("{".equals(selectorToken))
              {
                // A bare "::cue {" gives the empty selector, which matches every cue; the position
                // is rewound so the "{" is read again by the check below.
                styleInput.setPosition(selectorStart);
                selector = "";
              }
              else
              {
                if ("(".equals(selectorToken))
                {
                  int targetEnd = styleInput.b;
                  int limit = styleInput.c;
                  boolean endFound = false;
                  // scan up to and including the closing parenthesis of the cue target
                  while ((targetEnd < limit) && (!endFound)) {
                    // Stops right after consuming ')', so the decrement leaves the end on that
                    // byte and the read below takes the target text without it. Example:
                    // "::cue(#x.big)" gives selector "#x.big".
                    endFound = (char)styleInput.a[targetEnd++] == ')';
                  }
                  targetEnd--;
                  selector = styleInput.readString(targetEnd - styleInput.b, Charsets.c).trim();
                }
                else
                {
                  selector = null;
                }
                // A target not followed by ")" voids the rule.
                if (!")".equals(WebvttCssParser.b(styleInput, tokenBuilder))) {
                  selector = null;
                }
              }
            }
            else
            {
              selector = null;
            }
          }
          else
          {
            selector = null;
          }
          // Rules already completed in this block are kept when a later rule breaks off here.
          if ((selector == null) || (!"{".equals(WebvttCssParser.b(styleInput, tokenBuilder)))) {
            break;
          }
          WebvttCssStyle style = new WebvttCssStyle();
          style.a = "";
          style.b = "";
          style.c = Collections.EMPTY_SET;
          style.d = "";
          style.e = null;
          style.g = false;
          style.i = false;
          // -1 is what these fields keep when their property never appears; only the parsed
          // properties below overwrite them.
          style.j = -1;
          style.k = -1;
          style.l = -1;
          style.m = -1;
          style.n = -1;
          style.p = -1;
          style.q = false;
          if (!"".equals(selector))
          {
            int voiceStart = selector.indexOf('[');
            if (voiceStart != -1)
            {
              // Text from the first '[' onward is matched against WebvttCssParser.c. On a match,
              // group 1 goes to style.d, and the bracket part is removed before the selector is
              // split.
              Matcher matcher = WebvttCssParser.c.matcher(selector.substring(voiceStart));
              if (matcher.matches())
              {
                String voice = matcher.group(1);
                voice.getClass();
                style.d = voice;
              }
              selector = selector.substring(0, voiceStart);
            }
            int unusedValue = f0_2.a;
            // The limit of -1 keeps trailing empty pieces. Example: "span#x.a.b" gives element
            // "span", id "x" and classes {"a","b"}, while "#x" gives an empty element and id "x".
            String[] parts = selector.split("\\.", -1);
            String element = parts[0];
            int idStart = element.indexOf('#');
            if (idStart != -1)
            {
              style.b = element.substring(0, idStart);
              idStart++;
              style.a = element.substring(idStart);
            }
            else
            {
              style.b = element;
            }
            if (parts.length > 1)
            {
              int end = parts.length;
              androidx.media3.common.util.b_2.e(end <= parts.length);
              String[] classes = Arrays.copyOfRange(parts, 1, end);
              style.c = new HashSet<>(Arrays.asList(classes));
            }
          }
          int blockEnded = 0;
          String token = null;
          while (blockEnded == 0)
          {
            // Saved so that a token which does not close the block can be read again as the start
            // of a property name.
            int propertyStart = styleInput.b;
            token = WebvttCssParser.b(styleInput, tokenBuilder);
            // A "}" or null token (no more input) ends this rule's declarations.
            if ((token != null) && (!"}".equals(token))) {
              blockEnded = 0;
            } else {
              blockEnded = 1;
            }
            if (blockEnded == 0)
            {
              styleInput.setPosition(propertyStart);
              WebvttCssParser.c(styleInput);
              String property = WebvttCssParser.a(styleInput, tokenBuilder);
              // A declaration counts only when a non-empty property name is followed by ":".
              if ((!"".equals(property)) && (":".equals(WebvttCssParser.b(styleInput, tokenBuilder))))
              {
                WebvttCssParser.c(styleInput);
                StringBuilder valueBuilder = new StringBuilder();
                int valueEnded = 0;
                // Joins value tokens until ";" or "}", which is pushed back by rewinding so the
                // terminator check below reads it. Running out of input gives a null value, and
                // the declaration is dropped. Example: "color: red;" gives the value "red".
                while (true)
                {
                  String value;
                  if (valueEnded == 0)
                  {
                    int valuePosition = styleInput.b;
                    String valueToken = WebvttCssParser.b(styleInput, tokenBuilder);
                    if (valueToken != null)
                    {
                      if ((!"}".equals(valueToken)) && (!";".equals(valueToken)))
                      {
                        valueBuilder.append(valueToken);
                        continue;
                      }
                      styleInput.setPosition(valuePosition);
                      valueEnded = 1;
                      continue;
                    }
                    value = null;
                  }
                  else
                  {
                    value = valueBuilder.toString();
                  }
                  if ((value != null) && (!"".equals(value)))
                  {
                    int terminatorPosition = styleInput.b;
                    String terminator = WebvttCssParser.b(styleInput, tokenBuilder);
                    // ";" is consumed, and "}" is rewound so the outer loop sees it and closes the
                    // rule. Any other terminator drops the declaration without applying it.
                    if (!";".equals(terminator))
                    {
                      if (!"}".equals(terminator)) {
                        break;
                      }
                      styleInput.setPosition(terminatorPosition);
                    }
                    if ("color".equals(property))
                    {
                      // Stores the parsed colour and sets the flag that marks it as present, so a
                      // parsed value of zero is not taken as unset; background-color below works
                      // the same way.
                      style.f = androidx.media3.common.util.c_2.a(value, true);
                      style.g = true;
                      break;
                    }
                    if ("background-color".equals(property))
                    {
                      style.h = androidx.media3.common.util.c_2.a(value, true);
                      style.i = true;
                      break;
                    }
                    if ("ruby-position".equals(property))
                    {
                      if ("over".equals(value))
                      {
                        // "over" maps to 1 and "under" to 2; any other value leaves the -1
                        // default.
                        style.p = 1;
                        break;
                      }
                      if ("under".equals(value)) {
                        style.p = 2;
                      }
                      break;
                    }
                    if ("text-combine-upright".equals(property))
                    {
                      // True for "all" or any value starting with "digits", such as "digits 2".
                      style.q = ("all".equals(value)) || (value.startsWith("digits"));
                      break;
                    }
                    if ("text-decoration".equals(property))
                    {
                      if ("underline".equals(value)) {
                        style.k = 1;
                      }
                      break;
                    }
                    if ("font-family".equals(property))
                    {
                      style.e = Ascii.q(value);
                      break;
                    }
                    if ("font-weight".equals(property))
                    {
                      if ("bold".equals(value)) {
                        style.l = 1;
                      }
                      break;
                    }
                    if ("font-style".equals(property))
                    {
                      if ("italic".equals(value)) {
                        style.m = 1;
                      }
                      break;
                    }
                    if ("font-size".equals(property))
                    {
                      // Group 1 is the number and group 2 the unit. Example: "1.5em" sets n to 2
                      // and o to 1.5, "%" gives 3 and "px" gives 1. A value that doesn't match
                      // only logs a warning and leaves the size unset.
                      Matcher matcher = WebvttCssParser.d.matcher(Ascii.q(value));
                      if (!matcher.matches())
                      {
                        androidx.media3.common.util.b_2.x("WebvttCssParser", "Invalid font-size: '" + value + "'.");
                        break;
                      }
                      String unit = matcher.group(2);
                      unit.getClass();
                      switch (unit)
                      {
                      case "%": 
                        style.n = 3;
                        break;
                      case "em": 
                        style.n = 2;
                        break;
                      case "px": 
                        style.n = 1;
                        break;
                      default: 
                        throw new IllegalStateException();
                      }
                      String size = matcher.group(1);
                      size.getClass();
                      style.o = Float.parseFloat(size);
                    }
                  }
                  break;
                }
              }
            }
          }
          // The style is kept only when its block closed with "}"; a rule cut off by the end of
          // input is dropped.
          if ("}".equals(token)) {
            parsedStyles.add(style);
          }
        }
        styles.addAll(parsedStyles);
        continue;
      }
      if (blockType == 3)
      {
        Pattern unusedPattern = WebvttCueParser.a;
        Charset charset = Charsets.c;
        // The first line is matched against the cue timing pattern. If it doesn't match, it is
        // taken as a cue identifier and the next line must match instead.
        String firstLine = parsable.readLine(charset);
        WebvttCueInfo cueInfo;
        if (firstLine == null)
        {
          cueInfo = null;
        }
        else
        {
          Pattern headerPattern = WebvttCueParser.a;
          Matcher matcher = headerPattern.matcher(firstLine);
          if (matcher.matches())
          {
            cueInfo = WebvttCueParser.parseCue(null, matcher, parsable, styles);
          }
          else
          {
            cueInfo = null;
            // the first line may be a cue identifier followed by the timing line
            String secondLine = parsable.readLine(charset);
            if (secondLine != null)
            {
              Matcher secondMatcher = headerPattern.matcher(secondLine);
              if (secondMatcher.matches()) {
                cueInfo = WebvttCueParser.parseCue(firstLine.trim(), secondMatcher, parsable, styles);
              }
            }
          }
        }
        // When neither line matches, the block is dropped, and the lines read are not given back.
        if (cueInfo != null) {
          cueInfos.add(cueInfo);
        }
      }
    }
    WebvttSubtitle subtitle = new WebvttSubtitle(cueInfos);
    // Each event time that has active cues is emitted with a duration that runs to the next event
    // time. Example: event times 0, 1000 and 2500 with a cue active at 0 give a CuesWithTiming at
    // 0 lasting 1000.
    for (int i = 0; i < subtitle.getEventTimeCount(); i++)
    {
      long eventTime = subtitle.getEventTime(i);
      List cues = subtitle.getCues(eventTime);
      if (!((ArrayList)cues).isEmpty())
      {
        if (i == subtitle.getEventTimeCount() - 1) {
          // The last event time has no following time to end it, so active cues there are
          // rejected.
          throw new IllegalStateException();
        }
        long duration = subtitle.getEventTime(i + 1) - subtitle.getEventTime(i);
        output.accept(new z7.CuesWithTiming(cues, eventTime, duration));
      }
    }
  }
  
  /**
   * Needs the int constructor, whose two suppliers each give a HandlerThread for the adapter.
   */
  @Override
  public a7.AsynchronousMediaCodecAdapter createAdapter(u6.Configuration configuration)
    throws IOException
  {
    String codecName = configuration.a.a;
    a7.AsynchronousMediaCodecAdapter adapter = null;
    MediaCodec codec = null;
    try
    {
      androidx.media3.common.util.b_2.b("createCodec:" + codecName);
      codec = MediaCodec.createByCodecName(codecName);
      adapter = new a7.AsynchronousMediaCodecAdapter(codec, (HandlerThread)((u6.b_2)this.primary).get(), (HandlerThread)((u6.b_2)this.secondary).get());
      androidx.media3.common.util.b_2.p();
      // Configured only after the adapter is built, so a configuration failure takes the
      // adapter.a() path below, not a bare codec release.
      a7.AsynchronousMediaCodecAdapter.c(adapter, configuration.b, configuration.d, configuration.e);
      return adapter;
    }
    catch (Exception e)
    {
      // Releases through whichever object owns the codec at the point of failure, then rethrows
      // the original exception.
      if (adapter == null)
      {
        if (codec != null) {
          codec.release();
        }
      }
      else
      {
        adapter.a();
      }
      throw e;
    }
  }
  
  /**
   * Creates one track per caption format, in list order, and stores each output at the same index
   * in secondary for add to use.
   */
  public void initTracks(d7.ExtractorOutput extractorOutput, ag.TrackIdGenerator idGenerator)
  {
    TrackOutput[] outputs = (TrackOutput[])this.secondary;
    for (int i = 0; i < outputs.length; i++)
    {
      idGenerator.d();
      idGenerator.i();
      // The generator is advanced before each track so every format gets its own id.
      TrackOutput trackOutput = extractorOutput.track(idGenerator.c, 3);
      Format format = (Format)((List)this.primary).get(i);
      String mimeType = format.l;
      boolean valid = ("application/cea-608".equals(mimeType)) || ("application/cea-708".equals(mimeType));
      // Any MIME type other than CEA-608 or CEA-708 is rejected before the track's format is set.
      androidx.media3.common.util.b_2.d("Invalid closed caption MIME type provided: " + mimeType, valid);
      k6.Builder builder = new k6.Builder();
      idGenerator.i();
      builder.a = (String)idGenerator.e;
      builder.k = mimeType;
      builder.d = format.d;
      builder.c = format.c;
      builder.C = format.D;
      builder.m = format.n;
      trackOutput.format(new Format(builder));
      outputs[i] = trackOutput;
    }
  }
  
  /**
   * Forwards the transport failure to the wrapped callback together with the wrapped call. A
   * throwable from that callback is passed to Utils.throwIfFatal and then printed rather than
   * thrown to the caller.
   */
  @Override
  public void onFailure(app.runtime.Call call, IOException error)
  {
    try
    {
      ((mg.Callback)this.primary).onFailure((mg.OkHttpCall)this.secondary, error);
      return;
    }
    catch (Throwable e)
    {
      Utils.throwIfFatal(e);
      e.printStackTrace();
      return;
    }
  }
  
  /**
   * Walks the LinkedHashMap in insertion order and adds the session config (field a) of every
   * entry whose flag c is set. It logs the matching keys along with the name held in primary.
   */
  public ValidatingBuilder buildUseCaseState()
  {
    ValidatingBuilder builder = new ValidatingBuilder();
    ArrayList useCaseNames = new ArrayList<>();
    for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.secondary).entrySet())
    {
      UseCaseAttachInfo attachInfo = (UseCaseAttachInfo)entry.getValue();
      if (attachInfo.c)
      {
        builder.add(attachInfo.a);
        useCaseNames.add((String)entry.getKey());
      }
    }
    a.a_2.m("UseCaseAttachState", "All use case: " + useCaseNames + " for camera: " + (String)this.primary);
    return builder;
  }
  
  /**
   * A parse failure is routed to the callback's onFailure, so onResponse is called only with a
   * parsed result. Throwables from either callback go through Utils.throwIfFatal and are printed.
   */
  @Override
  public void onResponse(app.runtime.Call call, Response response)
  {
    mg.Callback callback = (mg.Callback)this.primary;
    mg.OkHttpCall httpCall = (mg.OkHttpCall)this.secondary;
    mg.Response parsed;
    try
    {
      parsed = httpCall.parseResponse(response);
    }
    catch (Throwable e)
    {
      Utils.throwIfFatal(e);
      try
      {
        callback.onFailure(httpCall, e);
      }
      catch (Throwable inner)
      {
        Utils.throwIfFatal(inner);
        inner.printStackTrace();
      }
      return;
    }
    try
    {
      callback.onResponse(httpCall, parsed);
      return;
    }
    catch (Throwable e)
    {
      Utils.throwIfFatal(e);
      e.printStackTrace();
      return;
    }
  }
  
  /**
   * Returns a read-only view over a new list, so later changes to the attach map don't show in it;
   * the entries are taken in insertion order.
   */
  public Collection getActiveUseCases()
  {
    ArrayList list = new ArrayList<>();
    for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.secondary).entrySet())
    {
      if (((UseCaseAttachInfo)entry.getValue()).c) {
        list.add(((UseCaseAttachInfo)entry.getValue()).a);
      }
    }
    return Collections.unmodifiableCollection(list);
  }
  
  /**
   * Same filter on flag c as getActiveUseCases, but collects each entry's field b instead of field
   * a.
   */
  public Collection getActiveConfigs()
  {
    ArrayList list = new ArrayList<>();
    for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.secondary).entrySet())
    {
      if (((UseCaseAttachInfo)entry.getValue()).c) {
        list.add(((UseCaseAttachInfo)entry.getValue()).b);
      }
    }
    return Collections.unmodifiableCollection(list);
  }
  
  /**
   * The AtomicBoolean is both the lock and a sticky flag. Once ClassNotFoundException is seen,
   * every later call returns null without trying again, while any other lookup failure is wrapped
   * and thrown and is tried again on the next call.
   */
  public d7.Extractor createExtractor(Object... args)
  {
    AtomicBoolean extensionMissing = (AtomicBoolean)this.secondary;
    Constructor constructor;
    synchronized (extensionMissing)
    {
      if (extensionMissing.get())
      {
        constructor = null;
      }
      else
      {
        try
        {
          constructor = ((androidx.appcompat.app.u_2)this.primary).c();
        }
        catch (ClassNotFoundException e)
        {
          extensionMissing.set(true);
          constructor = null;
        }
        catch (Exception e)
        {
          throw new RuntimeException("Error instantiating extension", e);
        }
      }
    }
    if (constructor == null) {
      return null;
    }
    try
    {
      // Called outside the lock, so extractor construction is not serialised.
      return (d7.Extractor)constructor.newInstance(args);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Unexpected error creating extractor", e);
    }
  }
  
  public InputMethodManager getInputMethodManager()
  {
    // Resolved through the Lazy built in the View constructor with LazyThreadSafetyMode.NONE,
    // which does no synchronisation.
    return (InputMethodManager)((rd.Lazy)this.secondary).getValue();
  }
  
  /**
   * Copies the HashMap built by the byte constructor into a read-only map on the first call and
   * keeps it in secondary. Later changes to primary are not reflected, and the method lock makes
   * concurrent first calls build only one copy.
   */
  public synchronized Map getCachedMap()
  {
    if (this.secondary == null) {
      this.secondary = Collections.unmodifiableMap(new HashMap<>((HashMap)this.primary));
    }
    return (Map)this.secondary;
  }
  
  public boolean isUseCaseActive(String useCaseId)
  {
    // Returns false both for an unknown id and for a known id whose flag c is clear.
    LinkedHashMap attachInfos = (LinkedHashMap)this.secondary;
    if (!attachInfos.containsKey(useCaseId)) {
      return false;
    }
    return ((UseCaseAttachInfo)attachInfos.get(useCaseId)).c;
  }
  
  @Override
  public void onSuccess(Object result)
  {
    switch (this.kind)
    {
    // Kind 1 completes the completer with null and ignores the result value.
    case 1: 
    {
      nd.j.l(null, ((k4.Completer)this.primary).set(null));
      return;
    }
    default: 
    {
      app.builder.Camera2CameraImpl camera = (app.builder.Camera2CameraImpl)this.secondary;
      camera.l.remove((j0_2)this.primary);
      int state = t.p_2.l(camera.z);
      // Closes and clears camera.i only when camera.v() holds and the mapped state is 5, is 7, or
      // is 6 while j_2 is non-zero.
      if (((state == 5) || ((state != 6) ? (state == 7) : (camera.j_2 != 0))) && (camera.v()))
      {
        CameraDevice device = camera.i;
        if (device != null)
        {
          u.a_2.a(device);
          camera.i = null;
        }
      }
      return;
    }
    }
  }
  
  /**
   * Does nothing when secondary already holds a channel. Otherwise it creates any missing parent
   * directories and opens the file through FileOutputStream, which truncates it. FileChannel.lock
   * then blocks until an exclusive lock is granted.
   */
  public void lockFile()
    throws IOException
  {
    String path = (String)this.primary;
    if (this.secondary == null)
    {
      try
      {
        File file = new File(path);
        File parentFile = file.getParentFile();
        if (parentFile != null) {
          parentFile.mkdirs();
        }
        FileChannel channel = new FileOutputStream(file).getChannel();
        this.secondary = channel;
        if (channel != null) {
          channel.lock();
        }
      }
      catch (Throwable e)
      {
        // Closes any half-opened channel and resets secondary to null, so a later call starts over
        // rather than seeing a stale channel.
        AbstractInterruptibleChannel channel = (FileChannel)this.secondary;
        if (channel != null) {
          channel.close();
        }
        this.secondary = null;
        throw new IllegalStateException(com.umeng.commonsdk.a_2.A("Unable to lock file: '", path, "'."), e);
      }
    }
  }
  
  /**
   * Tells the wrapped callback first, then cancels the pending runnable x when w is set. When v
   * exists, any earlier animator is stopped and v is faded to alpha 0, with the new animator saved
   * in y.
   */
  public void onDestroyActionMode2(l.ActionMode mode)
  {
    r9.CallbackWrapper wrapper = (r9.CallbackWrapper)this.primary;
    ((ActionMode.Callback)wrapper.a).onDestroyActionMode(wrapper.getActionModeWrapper(mode));
    androidx.appcompat.app.AppCompatDelegateImpl delegate = (androidx.appcompat.app.AppCompatDelegateImpl)this.secondary;
    if (delegate.w != null) {
      delegate.l.getDecorView().removeCallbacks(delegate.x);
    }
    if (delegate.v != null)
    {
      ViewPropertyAnimatorCompat previousAnimator = delegate.y;
      if (previousAnimator != null) {
        previousAnimator.b();
      }
      ViewPropertyAnimatorCompat fadeAnimator = ViewCompat.a(delegate.v);
      fadeAnimator.a(0.0F);
      delegate.y = fadeAnimator;
      fadeAnimator.d(new androidx.appcompat.app.s_2(this, 2));
    }
    delegate.u = null;
    ViewGroup subDecor = delegate.A;
    WeakHashMap animatorMap = ViewCompat.a;
    w4.d0_2.c(subDecor);
    delegate.H();
  }
  
  /**
   * Wrapped menus are cached in wrapper.d under the platform menu, so repeated prepare calls get
   * the same MenuWrapperICS.
   */
  public boolean onPrepareActionMode(l.ActionMode mode, Menu menu)
  {
    ViewGroup subDecor = ((androidx.appcompat.app.AppCompatDelegateImpl)this.secondary).A;
    WeakHashMap animatorMap = ViewCompat.a;
    w4.d0_2.c(subDecor);
    r9.CallbackWrapper wrapper = (r9.CallbackWrapper)this.primary;
    ActionMode.Callback callback = (ActionMode.Callback)wrapper.a;
    l.SupportActionModeWrapper modeWrapper = wrapper.getActionModeWrapper(mode);
    SimpleArrayMap menus = (SimpleArrayMap)wrapper.d;
    Menu wrappedMenu = (Menu)menus.get(menu);
    if (wrappedMenu == null)
    {
      wrappedMenu = new MenuWrapperICS((Context)wrapper.b, (m.l_2)menu);
      menus.put(menu, wrappedMenu);
    }
    return callback.onPrepareActionMode(modeWrapper, wrappedMenu);
  }
  
  /**
   * Each session is failed with code 1 when sourceFlag is true and with code 3 otherwise.
   */
  public void failAll(Exception error, boolean sourceFlag)
  {
    this.secondary = null;
    HashSet sessions = (HashSet)this.primary;
    // Iterates over a copy taken before the set is cleared, so the live set can change during the
    // calls to j without breaking the loop.
    bc.ImmutableList snapshot = bc.ImmutableList.l(sessions);
    sessions.clear();
    bc.UnmodifiableListIterator iterator = snapshot.listIterator(0);
    while (iterator.hasNext())
    {
      t6.DefaultDrmSession session = (t6.DefaultDrmSession)iterator.next();
      session.getClass();
      session.j(error, sourceFlag ? 1 : 3);
    }
  }
  
  /**
   * Unknown ids are ignored. A known id gets a new entry with the new configs, and its flags c and
   * d are copied over so its active state is kept.
   */
  public void updateUseCase(String useCaseId, SessionConfig sessionConfig, UseCaseConfig useCaseConfig)
  {
    LinkedHashMap attachInfos = (LinkedHashMap)this.secondary;
    if (!attachInfos.containsKey(useCaseId)) {
      return;
    }
    UseCaseAttachInfo updated = new UseCaseAttachInfo(sessionConfig, useCaseConfig);
    UseCaseAttachInfo previous = (UseCaseAttachInfo)attachInfos.get(useCaseId);
    updated.c = previous.c;
    updated.d = previous.d;
    attachInfos.put(useCaseId, updated);
  }
  
  @Override
  public void onFailure(Throwable error)
  {
    switch (this.kind)
    {
    // Kind 1 cancels the future, without interrupting it, when the error is an n1_2, and otherwise
    // completes the completer with null. Every other kind ignores the failure.
    case 1: 
      if (error instanceof n1_2) {
        nd.j.l(null, ((k4.l_2)this.secondary).cancel(false));
      } else {
        nd.j.l(null, ((k4.Completer)this.primary).set(null));
      }
      return;
    default: 
      return;
    }
  }
  
  public DynamicHolder(List formats)
  {
    this.kind = 7;
    this.primary = formats;
    // Every slot stays null until initTracks fills it with one output per format.
    this.secondary = new TrackOutput[formats.size()];
  }
  
  public DynamicHolder(String name, int kind)
  {
    this.kind = kind;
    switch (kind)
    {
    case 12: 
      // Kind 12 holds the path of the lock file, and secondary stays null until lockFile opens the
      // channel.
      this.primary = name.concat(".lck");
      return;
    default: 
      // Any other kind keeps a use-case attach map in insertion order, and the name stored in
      // primary is what buildUseCaseState logs.
      this.secondary = new LinkedHashMap<>();
      this.primary = name;
      return;
    }
  }
  
  public DynamicHolder(byte marker, int kind)
  {
    this.kind = kind;
    switch (kind)
    {
    case 6: 
      this.primary = new z1.MutableVector(new LayoutNode[16]);
      return;
    case 11: 
      this.primary = new HashMap<>();
      return;
    case 14: 
      this.primary = new HashSet<>();
      return;
    case 16: 
      this.primary = new vb.e_2();
      this.secondary = new u0_2(16);
      return;
    default: 
      // The default kinds get a reusable byte buffer and CSS parser, both of which parse uses on
      // every call.
      this.primary = new ParsableByteArray();
      this.secondary = new WebvttCssParser();
      return;
    }
  }
  
  public DynamicHolder(View view)
  {
    this.kind = 0;
    this.primary = view;
    this.secondary = nd.k.o(rd.LazyThreadSafetyMode.NONE, new af.u_2(this, 25));
  }
  
  public DynamicHolder(int value)
  {
    this.kind = 15;
    // Both suppliers take the same value and differ only in their second argument, 0 or 1.
    // createAdapter passes their HandlerThreads to the adapter in that order.
    u6.b_2 firstSupplier = new u6.b_2(value, 0);
    u6.b_2 secondSupplier = new u6.b_2(value, 1);
    this.primary = firstSupplier;
    this.secondary = secondSupplier;
  }
  
  public DynamicHolder(se.h_2 first, se.e_2 second)
  {
    this.kind = 17;
    se.c_2 firstDefault = se.c_2.a;
    se.d_2 secondDefault = se.d_2.a;
    this.primary = first;
    this.secondary = second;
  }
  
  public DynamicHolder(k4.Completer completer, k4.l_2 future)
  {
    this.kind = 1;
    this.primary = completer;
    this.secondary = future;
  }
  
  public DynamicHolder(ArrayList values, ArrayList positions)
  {
    this.kind = 10;
    // The two lists are read as parallel lists of int values and float positions. positions must
    // be at least as long as values, and a null element throws when unboxed. Example: [5, 9] with
    // [0.2, 0.8] gives {5, 9} and {0.2F, 0.8F}.
    int size = values.size();
    this.primary = new int[size];
    this.secondary = new float[size];
    for (int i = 0; i < size; i++)
    {
      ((int[])this.primary)[i] = (Integer)values.get(i);
      ((float[])this.secondary)[i] = (Float)positions.get(i);
    }
  }
  
  public DynamicHolder(int first, int second)
  {
    this.kind = 10;
    this.primary = new int[] { first, second };
    // Two values sit at positions 0 and 1; the three-value constructor adds one at 0.5.
    this.secondary = new float[] { 0.0F, 1.0F };
  }
  
  public DynamicHolder(EditText editText)
  {
    this.kind = 8;
    this.primary = editText;
    l5.EmojiTextWatcher watcher = new l5.EmojiTextWatcher(editText);
    this.secondary = watcher;
    // The watcher is added before the shared factory is installed.
    editText.addTextChangedListener(watcher);
    // Double-checked under EmojiEditableFactory.a, so all EditTexts share one factory built on
    // first use. If Class.forName fails, c is left unset and the factory is still installed.
    if (l5.EmojiEditableFactory.b == null)
    {
      Object lock = l5.EmojiEditableFactory.a;
      synchronized (lock)
      {
        if (l5.EmojiEditableFactory.b == null)
        {
          l5.EmojiEditableFactory factory = new l5.EmojiEditableFactory();
          try
          {
            l5.EmojiEditableFactory.c = Class.forName("android.text.DynamicLayout$ChangeWatcher", false, l5.EmojiEditableFactory.class.getClassLoader());
          }
          catch (Throwable ignored) {}
          l5.EmojiEditableFactory.b = factory;
        }
      }
    }
    editText.setEditableFactory(l5.EmojiEditableFactory.b);
  }
  
  public DynamicHolder(int first, int second, int third)
  {
    this.kind = 10;
    this.primary = new int[] { first, second, third };
    this.secondary = new float[] { 0.0F, 0.5F, 1.0F };
  }
  
  public DynamicHolder(androidx.appcompat.app.u_2 constructorSupplier)
  {
    this.kind = 4;
    this.primary = constructorSupplier;
    // Starts false and turns true, never back, once createExtractor finds the extension class
    // missing.
    this.secondary = new AtomicBoolean(false);
  }
}
