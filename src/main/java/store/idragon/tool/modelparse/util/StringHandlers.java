/*
 * String helpers for parsing definition text: stripping quotes from names, splitting a list at
 * top-level commas, separating a "space.code" name, and reading the first whitespace-delimited
 * token while keeping quoted whitespace. The token logic in getFirstStatement also serves
 * getNextString and removeStringConfig, which find or remove the token that follows a keyword.
 */
package store.idragon.tool.modelparse.util;

import java.util.ArrayList;
import java.util.List;

import store.idragon.tool.base.StringUtils;

public class StringHandlers {

    /**
     * Removes every double and single quote and then trims, so "\"ws\".\"tab\"" becomes "ws.tab".
     * Null or blank input is returned as is.
     */
    public static String formatCodeName(String name) {
        // 去"号
        if (StringUtils.isNotBlank(name)) {
            String newName = name.replaceAll("\"", "");
            // 去'号
            newName = newName.replaceAll("'", "");
            return newName.trim();
        }
        return name;
    }

    /**
     * Splits at commas outside parentheses and outside quotes. "a, sum(b,c), 'x,y'" yields "a", "
     * sum(b,c)" and " 'x,y'", keeping the leading spaces. Empty pieces before the end are kept, so
     * "a,,b" gives "a", "" and "b". A blank final piece is dropped.
     */
    public static List<String> getColumnContent(String content) {
        List<String> fieldSourceList = new ArrayList<>();
        if (StringUtils.isNotBlank(content)) {
            char[] chars = content.toCharArray();
            // 定义一个缓存区
            StringBuilder cache = new StringBuilder();
            // 深度层次
            int depth = 0;
            // 是否对字符串转移（''）
            boolean isInStr = false;
            if (chars != null && chars.length > 0) {
                for (char c : chars) {
                    if (c == '"' || c == '\'') {
                        // Either quote character toggles the same flag, so a ' inside a "..."
                        // string also flips the state.
                        isInStr = !isInStr;
                    }
                    if (c == '(') {
                        depth++;
                    } else if (c == ')') {
                        depth--;
                    } else if (c == ',' && depth == 0 && !isInStr) {
                        fieldSourceList.add(cache.toString());
                        cache = new StringBuilder();
                        continue;
                    }
                    cache.append(c);
                }
                String lastStr = cache.toString();
                if (StringUtils.isNotBlank(lastStr)) {
                    fieldSourceList.add(lastStr);
                }
            }
        }
        return fieldSourceList;
    }

    /**
     * Input must not be null, since formatCodeName hands null back and contains() is then called
     * on it. "ws.tab" gives ["ws", "tab"] and "tab" gives ["", "tab"]. Only the first two
     * dot-separated parts are used.
     */
    public static String[] getSpaceAndCode(String content) {
        // 去"号
        String name = formatCodeName(content);
        String[] result = new String[2];
        if (name.contains(".")) {
            String[] items = name.split("\\.");
            result[0] = items[0].trim();
            result[1] = items[1].trim();
        } else {
            result[0] = "";
            result[1] = name.trim();
        }
        return result;
    }

    /**
     * "\"ws\" . tab" becomes "ws.tab". Without a workspace, only the code is returned.
     */
    public static String formatSpaceAndCode(String content) {
        String[] contents = getSpaceAndCode(content);
        if (StringUtils.isNotBlank(contents[0])) {
            return contents[0] + "." + contents[1];
        }
        return contents[1];
    }

    /**
     * Returns the leading token of the trimmed content, ending at the first space, tab or newline
     * outside quotes. Quotes stay in the result, so "'a b' c" gives "'a b'".
     */
    public static String getFirstStatement(String content) {
        StringBuilder buf = new StringBuilder();
        if (StringUtils.isNotBlank(content)) {
            String handContent = content.trim();
            char[] chars = handContent.toCharArray();
            // 是否在字符比对状态
            boolean isEscape = false;
            if (chars != null && chars.length > 0) {
                for (char c : chars) {
                    // 当字符为Blank或者换行时，结束
                    if (c == ' ' || c == '\t' || c == '\n') {
                        // 不在转义状态下，则结束，否则直接加入
                        if (!isEscape) {
                            break;
                        } else {
                            buf.append(c);
                        }
                    } else if (c == '"' || c == '\'') {
                        isEscape = !isEscape;
                        buf.append(c);
                    } else {
                        if (c != '\n')
                            buf.append(c);
                    }
                }
            }
        }
        return buf.toString().trim();
    }

    public static boolean isStartWithIgnoreCaps(String content, String prefix) {
        if (StringUtils.isNotBlank(content) && StringUtils.isNotBlank(prefix)) {
            // Both sides are trimmed and upper-cased. Blank content or a blank prefix gives false.
            return content.trim().toUpperCase().startsWith(prefix.trim().toUpperCase());
        }
        return false;
    }

    public static String removePrefixIgnoreCaps(String content, String prefix) {
        if (isStartWithIgnoreCaps(content, prefix)) {
            // Cuts by the trimmed prefix length, so " create  table x" with prefix "create" gives
            // "table x".
            return content.trim().substring(prefix.trim().length()).trim();
        }
        return content;
    }

    /**
     * contains() checks the keyword literally, but split() reads it as a regular expression. "name
     * x comment 'a b' y" with keyword "comment" gives "'a b'". defaultValue is returned when the
     * keyword is absent or nothing follows it.
     */
    public static String getNextString(String content, String keyword, String defaultValue) {
        if (StringUtils.isNotBlank(content)
                && StringUtils.isNotBlank(keyword)
                && content.contains(keyword)) {
            String[] configs = content.split(keyword);
            if (configs != null && configs.length > 1) {
                return getFirstStatement(configs[1]);
            }
        }
        return defaultValue;
    }

    /**
     * Drops the keyword and the token after it, joining the remaining text with one space. "name x
     * comment 'a b' y" becomes "name x y". Content is returned unchanged when nothing follows the
     * keyword.
     */
    public static String removeStringConfig(String content, String keyword) {
        if (StringUtils.isNotBlank(content)
                && StringUtils.isNotBlank(keyword)
                && content.contains(keyword)) {
            String[] configs = content.split(keyword);
            if (configs != null && configs.length > 1) {
                String firstStatement = getFirstStatement(configs[1]);
                return configs[0].trim() + " " + configs[1].trim().substring(firstStatement.length()).trim();
            }
        }
        return content;
    }

}
