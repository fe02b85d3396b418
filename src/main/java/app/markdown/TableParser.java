/*
 * Block parser for pipe tables. The constructor receives the column alignments and the header
 * line, addLine appends each later line, and tryContinue decides whether the next line still
 * belongs to the table. parseInlines then builds a head holding one row of header cells, followed
 * by a lazily created body with one row per line from index 2 on. Each cell comes from splitCells
 * and is filled by parseCell, which trims it, applies its column alignment and lets the inline
 * scanner parse its text.
 */
package app.markdown;

import androidx.room.u0_2;

import blocks.BlockParserBase;

import flow.ContinueResult;

import inline.InlineScanner;
import inline.ScannerWorklist;

import java.util.ArrayList;
import java.util.List;

import lines.LineGroup;

import nodes.BlockNode;
import nodes.TextSpan;
import nodes.TreeNode;

import parsing.TextLine;

import tables.CellAlignment;
import tables.TableBodyNode;
import tables.TableCellNode;
import tables.TableHeadNode;
import tables.TableNode;
import tables.TableRowNode;

public final class TableParser extends BlockParserBase {
    public final TableNode builder;
    /**
     * Index 0 is the header line; addLine appends the rest in order.
     */
    public final ArrayList<TextLine> rows;
    public final ArrayList columns;
    /**
     * Cleared by tryContinue on the line that ends the table; isActive reports it.
     */
    public boolean active;

    public TableParser(ArrayList columns, TextLine header) {
        builder = new TableNode();
        rows = new ArrayList<>();
        active = true;
        this.columns = columns;
        rows.add(header);
    }

    public final TableCellNode parseCell(TextLine cellLine, int column, InlineScanner visitor) {
        TableCellNode cell = new TableCellNode();
        TextSpan span = cellLine.span;
        if (span != null) {
            cell.addSpan(span);
        }

        List alignments = columns;
        // Columns past the end of the alignment list keep the cell's default alignment.
        if (column < alignments.size()) {
            cell.alignment = (CellAlignment) alignments.get(column);
        }

        // Trim surrounding whitespace before parsing the cell's inline content
        CharSequence content = cellLine.content;
        int index = u0_2.z(content, 0, content.length());
        TextLine trimmed = cellLine.substring(index, u0_2.A(content, content.length() - 1, index) + 1);
        // The trimmed text goes into a one-entry line group so the scanner parses it as the cell's
        // inline content.
        LineGroup parser = new LineGroup(3, false);
        parser.entries.add(trimmed);
        visitor.parse(parser, cell);
        return cell;
    }

    // Splits a row into cells at unescaped pipes
    public static ArrayList splitCells(TextLine input) {
        CharSequence trimmed = input.content;
        int i = u0_2.z(trimmed, 0, trimmed.length());
        int end = trimmed.length();
        // A leading pipe is skipped, and the end is recomputed from the position after it.
        if (trimmed.charAt(i) == '|') {
            i++;
            end = u0_2.A(trimmed, trimmed.length() - 1, i) + 1;
        }
        ArrayList output = new ArrayList<>();
        StringBuilder content = new StringBuilder();
        int start = i;
        // Example: a|b\|c yields the cells a and b|c. An escaped pipe becomes a literal pipe, any
        // other backslash is kept, and two adjacent pipes yield an empty cell.
        for (; i < end; i++) {
            char ch = trimmed.charAt(i);
            if (ch != '\\') {
                if (ch != '|') {
                    content.append(ch);
                } else {
                    String text = content.toString();
                    // The span covers the raw cell text from start up to the pipe, escapes
                    // included.
                    TextSpan span = input.substring(start, i).span;
                    output.add(new TextLine(text, span));
                    content.setLength(0);
                    start = i + 1;
                }
            } else {
                int next = i + 1;
                if (next < end && trimmed.charAt(next) == '|') {
                    content.append('|');
                    i = next;
                } else {
                    content.append('\\');
                }
            }
        }
        // Trailing content is kept only if it is non-empty, so a final pipe adds no empty cell;
        // the last cell's span runs to the end of the input content.
        if (content.length() > 0) {
            String text = content.toString();
            TextSpan span = input.substring(start, input.content.length()).span;
            output.add(new TextLine(text, span));
        }
        return output;
    }

    @Override
    public final void addLine(TextLine line) {
        rows.add(line);
    }

    @Override
    public final boolean isActive() {
        return active;
    }

    @Override
    public final BlockNode getResult() {
        return builder;
    }

    @Override
    public final void parseInlines(InlineScanner visitor) {
        TreeNode table = builder;
        // The table node's spans: index 0 goes to the head, and body row i uses index i when one
        // exists.
        List spans = table.getSpans();
        TextSpan firstSpan;
        if (!spans.isEmpty()) {
            firstSpan = (TextSpan) spans.get(0);
        } else {
            firstSpan = null;
        }

        TreeNode headerRow = new TableHeadNode();
        if (firstSpan != null) {
            headerRow.addSpan(firstSpan);
        }
        table.appendChild(headerRow);

        TreeNode headerSection = new TableRowNode();
        headerSection.setSpans(headerRow.getSpans());
        headerRow.appendChild(headerSection);

        ArrayList header = rows;
        ArrayList headerCells = splitCells((TextLine) header.get(0));
        // The header cell count fixes the column count for every body row.
        int size = headerCells.size();
        for (int i = 0; i < size; i++) {
            TableCellNode cell = parseCell((TextLine) headerCells.get(i), i, visitor);
            cell.header = true;
            headerSection.appendChild(cell);
        }

        TreeNode bodySection = null;
        // Index 1 is skipped; body rows start at index 2.
        for (int i = 2; i < header.size(); i++) {
            TextLine line = (TextLine) header.get(i);
            TextSpan span;
            if (i < spans.size()) {
                span = (TextSpan) spans.get(i);
            } else {
                span = null;
            }

            ArrayList allCells = splitCells(line);
            TreeNode bodyRow = new TableRowNode();
            if (span != null) {
                bodyRow.addSpan(span);
            }

            for (int column = 0; column < size; column++) {
                // Short rows are padded with empty cells, and cells past the header count are
                // dropped.
                bodyRow.appendChild(parseCell(column < allCells.size() ? (TextLine) allCells.get(column) : new TextLine("", null), column, visitor));
            }

            // The body node is created on the first body row, so a header-only table has none.
            if (bodySection == null) {
                bodySection = new TableBodyNode();
                table.appendChild(bodySection);
            }

            bodySection.appendChild(bodyRow);
            bodySection.addSpan(span);
        }

    }

    @Override
    public final ContinueResult tryContinue(ScannerWorklist worklistItem) {
        CharSequence col = worklistItem.line.content;
        // The search for a pipe starts at the first non-space character; if none is found, the
        // table does not continue.
        int pipePosition = u0_2.k('|', col, worklistItem.nonSpaceIndex);
        if (pipePosition != -1) {
            int start = worklistItem.nonSpaceIndex;
            if (pipePosition == start) {
                pipePosition = start + 1; // Move past the leading pipe
                // When the pipe comes first and z, searching from just past it, returns the line
                // length, the table is marked inactive and does not continue.
                if (u0_2.z(col, pipePosition, col.length()) == col.length()) {
                    active = false;
                    return null;
                }
            }
            // Any other line containing a pipe continues the table at the worklist item's index.
            return ContinueResult.at(worklistItem.index);
        } else {
            return null;
        }
    }
}
