grammar FVL;

@header {
package th.go.zalmeno.fvl;

import java.io.File;
import java.math.BigDecimal;
import java.util.Hashtable;
import java.util.Map;

import th.go.zalmeno.fvl.condition.Condition;
import th.go.zalmeno.fvl.condition.LogicCompound;
import th.go.zalmeno.xml.XMLReader;
}

@lexer::header {
package th.go.zalmeno.fvl;
}

@members {
	private Hashtable<String, Object> values = new Hashtable<String, Object>();
	private Hashtable result = new Hashtable();
	private XMLReader[] readers;
	private XMLReader reader;

	public Hashtable script(String workingPath, String dataset) throws RecognitionException {
		return script(workingPath, dataset, null);
	}

	private static XMLReader open(String workingPath, String dataset) {
		return dataset == null ? null : new XMLReader(new File(workingPath, dataset).getPath());
	}

	// a string literal without its quotes
	private static String text(Token string) {
		return string.getText().substring(1, string.getText().length() - 1);
	}

	// a syntax error stops the script: no recovery by inserting or deleting a token
	protected Object recoverFromMismatchedToken(IntStream input, int ttype, BitSet follow)
			throws RecognitionException {
		throw new MismatchedTokenException(ttype, input);
	}
}

@rulecatch {
	catch (RecognitionException re) {
		throw re;
	}
}

script[String workingPath, String dataset, String dataset2] returns [Hashtable table]
@init {
	readers = new XMLReader[] { open(workingPath, dataset), open(workingPath, dataset2) };
	reader = readers[0];
}
	:	statement* EOF { $table = result; }
	;

statement
	:	assignment
	|	ruleStatement
	|	datasetStatement
	;

assignment
	:	ID '=' call ';'
		{
			if ($call.value == null)
				values.remove($ID.text);
			else
				values.put($ID.text, $call.value);
		}
	;

call returns [Object value]
	:	'READ' '(' key=STRING ',' type=ID ')'
		{ $value = reader.readWithType(text($key), $type.text); }
	|	'READLIST' '(' key=STRING ',' type=ID ')'
		{ $value = reader.readListWithType(text($key), $type.text); }
	|	'QUERY' '(' select=STRING ',' field=STRING ',' filter=STRING (',' field2=STRING ',' filter2=STRING)? ')'
		{
			$value = $field2 == null
				? reader.query(text($select), text($field), text($filter))
				: reader.query2(text($select), text($field), text($filter), text($field2), text($filter2));
		}
	|	'QUERYSUM' '(' select=STRING ',' field=STRING ')'
		{ $value = reader.querySum(text($select), text($field)); }
	|	'QUERYLIST' '(' select=STRING ',' field=STRING ',' filter=STRING (',' field2=STRING ',' filter2=STRING)? ')'
		{
			$value = $field2 == null
				? reader.queryList(text($select), text($field), text($filter))
				: reader.queryList2(text($select), text($field), text($filter), text($field2), text($filter2));
		}
	|	'COUNT' '(' key=STRING ')'
		{ $value = new BigDecimal(reader.count(text($key))); }
	;

ruleStatement
@init {
	LogicCompound compound = null;
}
	:	'RULE' name=ID ':' first=condition { compound = new LogicCompound($first.result); }
		(operator=('AND' | 'OR') next=condition { compound.add($operator.text, $next.result); })*
		';'
		{ result.put($name.text, Boolean.valueOf(compound.getCompound())); }
	;

// the text between the parentheses, whitespace included, is Condition's own syntax
condition returns [boolean[\] result]
	:	'(' ~(')' | ';')* ')'
		{
			Condition condition = new Condition();
			for (Map.Entry<String, Object> value : values.entrySet())
				condition.addData(value.getKey(), value.getValue());
			condition.setStructure($text);
			$result = condition.execute();
		}
	;

datasetStatement
	:	'DATASET' NUMBER ';' { reader = readers[Integer.parseInt($NUMBER.text) - 1]; }
	;

ID	:	('a'..'z' | 'A'..'Z' | '_') ('a'..'z' | 'A'..'Z' | '_' | '0'..'9')*
	;

NUMBER	:	('0'..'9')+ ('.' ('0'..'9')+)?
	;

STRING	:	'"' (~'"')* '"'
	;

COMMENT	:	'//' (~('\n' | '\r'))* { skip(); }
	;

WS	:	(' ' | '\t' | '\r' | '\n')+ { $channel = HIDDEN; }
	;

// any other character, such as the operators inside a condition
OTHER	:	.
	;
